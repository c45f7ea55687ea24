import java.io.File;

/**
 * Hands control back to the suite's loader and ends this program. The loader, class EnLoader, is
 * started in a new Java process with the values under the property names that NewFrame reads.
 */
class AppLauncher
{
 public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice,
   int fromwhereLoader, int userId) throws Exception
 {
  // The same Java runtime as this program starts the loader.
  String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
  // inheritIO sends the loader's output to this console, and start doesn't wait, so the exit below
  // leaves the loader running.
  new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
    "-Dapp="+app.getSimpleName(), "-Dlvl="+level, "-Dcase="+case1, "-Dpage="+page,
    "-Dchoice="+choice, "-DfromwhereLoader="+fromwhereLoader, "-Dusr="+userId,
    "EnLoader").inheritIO().start();
  System.exit(0);
 }
}

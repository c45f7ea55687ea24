import java.io.File;

/**
 * Gives the File of a path relative to the working folder, where the program also reads
 * Files/Pic and Files/Sounds.
 */
class DataPaths
{
 // The missing parent folders are created first, since a Formatter can't create its file in them.
 public static File getDataFile(String path)
 {
  File dataFile=new File(path);
  // getAbsoluteFile is needed because a bare name such as "x.txt" has a null parent.
  dataFile.getAbsoluteFile().getParentFile().mkdirs();
  return dataFile;
 }
}

/**
 * Stand-in for the suite's loader, another program of the suite that is not in this project. It
 * prints the values it was started with, in one line, and ends.
 */
class EnLoader
{
 public static void main(String[] args)
 {
  System.out.println("EnLoader: back from "+System.getProperty("app")
   +" lvl="+System.getProperty("lvl")+" case="+System.getProperty("case")
   +" page="+System.getProperty("page")+" choice="+System.getProperty("choice")
   +" fromwhereLoader="+System.getProperty("fromwhereLoader")+" usr="+System.getProperty("usr"));
 }
}

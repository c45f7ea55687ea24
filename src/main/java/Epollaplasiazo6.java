/**
 * The program's start, the class that NewFrame hands to the loader. NewFrame reads the loader's
 * system properties, lays itself out and shows itself in its constructor.
 */
class Epollaplasiazo6
{
 public static void main(String[] args)
 {
  // All work happens in NewFrame's constructor and its listeners.
  new NewFrame();
 }
}

/*
 * Tests a Swing frame that poses multiplication problems by starting it with loader code 4 and a
 * new user number, then clicking its buttons and labels on the event thread and checking the
 * fields it exposes and the history file it writes. Each test calls start() first, and the @After
 * method disposes of that frame and deletes its file. Work the frame does off the event thread is
 * awaited by polling, with workersDone looking for running code of NewFrame's inner classes. As
 * the tests read it, the history file has 18 "tries,successes" rows: nine for case 1, then nine
 * for case 2, one per first factor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the real NewFrame as the loader starts it (code 4) and as a user clicks it. Each test has
 * a user of its own, so its history file Files/EData6/history<usr>.txt is its own.
 */
public class NewFrameTest
{
 /**
  * Shared by every test in the JVM and raised before use, so the first start() uses user 9101.
  */
 static int nextUser=9100;
 NewFrame f;
 File historyFile;

 NewFrame start() throws Exception
 {
  nextUser++;
  historyFile=new File("Files/EData6/history"+nextUser+".txt");
  // A file left by an earlier run would otherwise be read as this user's history.
  historyFile.delete();
  // Set before the constructor runs, because the constructor reads these properties.
  System.setProperty("fromwhereLoader", "4");
  System.setProperty("usr", Integer.toString(nextUser));
  f=new NewFrame();
  return f;
 }

 @After
 public void closeFrame() throws Exception
 {
  // Swing components are disposed of on the event thread, like every other click these tests make.
  if (f!=null) {onEdt(() -> f.dispose());}
  if (historyFile!=null) {historyFile.delete();}
 }

 static void onEdt(Runnable r) throws Exception
 {
  SwingUtilities.invokeAndWait(r);
 }

 static void click(JButton b) throws Exception
 {
  onEdt(() -> b.doClick());
 }

 static void click(JLabel l) throws Exception
 {
  // JLabel has no doClick, so a single MOUSE_CLICKED event at (1,1) is dispatched to reach the
  // label's mouse listeners.
  onEdt(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
 }

 static void waitFor(String what, BooleanSupplier check) throws Exception
 {
  // Polls every 20 ms and fails with the named step after 15 seconds; a check that is already true
  // returns without sleeping.
  long end=System.currentTimeMillis()+15000;
  while (!check.getAsBoolean())
  {
   assertTrue("timed out waiting for "+what, System.currentTimeMillis()<end);
   Thread.sleep(20);
  }
 }

 void writeHistory(String... rows) throws Exception
 {
  // Files.write does not create parent folders.
  historyFile.getParentFile().mkdirs();
  Files.write(historyFile.toPath(), Arrays.asList(rows), StandardCharsets.UTF_8);
 }

 List<String> historyRows() throws Exception
 {
  return Files.readAllLines(historyFile.toPath(), StandardCharsets.UTF_8);
 }

 static String[] zeroRows()
 {
  // Eighteen "0,0" rows are what a missing or empty history file becomes, as the last-but-one test
  // checks.
  String[] rows=new String[18];
  Arrays.fill(rows, "0,0");
  return rows;
 }

 /** Turns the sound off, presses play and waits until the keypad is ready. */
 void play(int theCase) throws Exception
 {
  click(f.circle2Label);
  click(theCase==1 ? f.acceptLabel1 : f.acceptLabel2);
  click(f.playb);
  // The problem appears off the event thread, so this waits for wait to clear and for the 0 key to
  // be enabled.
  waitFor("the problem", () -> !f.wait && f.button[0].isEnabled());
 }

 void type(String digits) throws Exception
 {
  // c-'0' turns a digit into its key index; button 10 is the key that submits an answer.
  for (char c : digits.toCharArray()) {click(f.button[c-'0']);}
 }

 void answerRight() throws Exception
 {
  type(Integer.toString(f.theRezult));
  click(f.button[10]);
  // The answer label moving off-screen (x<0) with home enabled marks the solved problem as
  // cleared.
  waitFor("the solved problem to clear", () -> f.answerOfOpLabel.getX()<0 && f.homeb.isEnabled());
 }

 String helpTexts()
 {
  StringBuilder s=new StringBuilder();
  // Widths are included so a label that appears counts as a change even when its text is
  // unchanged.
  for (JLabel l : f.texthelpLabel) {s.append(l.getText()).append(l.getWidth()).append('|');}
  for (JLabel l : f.textbasenumLabel) {s.append(l.getText()).append('|');}
  return s.toString();
 }

 /** True when no thread runs NewFrame's code, so a started Runnable has ended. */
 static boolean workersDone()
 {
  for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
  {
   // Matches anonymous and inner classes of NewFrame, such as the Runnables it starts; code of
   // other classes is not seen.
   for (StackTraceElement e : stack) {if (e.getClassName().startsWith("NewFrame$")) {return false;}}
  }
  return true;
 }

 /** Opens a teacher's help and presses its arrow until it is disabled; returns the presses. */
 int walkHelp(JButton teacher, JButton arrow) throws Exception
 {
  click(teacher);
  // The help is ready once its second line has a width, the arrow is enabled and no worker runs.
  waitFor("the help", () -> f.texthelpLabel[1].getWidth()>0 && arrow.isEnabled() && workersDone());
  int presses=0;
  while (arrow.isEnabled())
  {
   String before=helpTexts();
   click(arrow);
   presses++;
   waitFor("help step "+presses, () -> !helpTexts().equals(before) && workersDone());
   // A help that never disables its arrow fails here after nine presses instead of looping.
   assertTrue(presses<10);
  }
  return presses;
 }

 // Job 1
 @Test
 public void startWithCode4ShowsTheChoiceScreen() throws Exception
 {
  start();
  assertTrue(f.choosePanel.getWidth()>0);
  assertTrue(f.acceptLabel1.getWidth()>0 && f.acceptLabel2.getWidth()>0);
  assertTrue(f.playb.getWidth()>0 && f.playb.isEnabled());
  assertTrue(f.exitb.getWidth()>0);
 }

 // Job 2
 @Test
 public void otherCodeHandsBackToTheLoader() throws Exception
 {
  // A separate JVM is needed because handing back calls System.exit, which would end the test JVM;
  // code 1 is not 4, so the frame hands back at once.
  Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp", "target/classes",
    "-DfromwhereLoader=1", "-Dlvl=3", "-Dcase=2", "-Dpage=5", "-Dchoice=6", "-Dusr=9099",
    "Epollaplasiazo6").redirectErrorStream(true).start();
  // Read before waitFor so a full pipe can't block the child; the loader process inherits this
  // pipe, so its line appears in out.
  String out=new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
  assertTrue(p.waitFor(30, TimeUnit.SECONDS));
  assertEquals(0, p.exitValue());
  assertTrue(out, out.contains(
    "EnLoader: back from Epollaplasiazo6 lvl=3 case=2 page=5 choice=6 fromwhereLoader=1 usr=9099"));
 }

 // Job 3
 @Test
 public void theChosenCaseSetsTheSecondFactor() throws Exception
 {
  start();
  click(f.acceptLabel2);
  for (int i=0; i<20; i++)
  {
   f.thenumbersToMultiply();
   // In case 2 the second factor is two-digit and not a multiple of ten, such as 37.
   assertTrue(f.number2ofOp>10 && f.number2ofOp<100 && f.number2ofOp%10!=0);
   assertTrue(f.number1ofOp>0 && f.number1ofOp<10);
  }
  click(f.acceptLabel1);
  for (int i=0; i<20; i++)
  {
   f.thenumbersToMultiply();
   // In case 1 it is a whole ten from 10 to 90.
   assertTrue(f.number2ofOp>=10 && f.number2ofOp<=90 && f.number2ofOp%10==0);
  }
 }

 // Job 4
 @Test
 public void soundCirclesMoveTheDot() throws Exception
 {
  start();
  click(f.circle2Label);
  // The chosen circle gets the dot icon, the other the white one.
  assertSame(f.circledotIcon, f.circle2Label.getIcon());
  assertSame(f.circleWIcon, f.circle1Label.getIcon());
  assertFalse(f.withsound);
  click(f.circle1Label);
  assertSame(f.circledotIcon, f.circle1Label.getIcon());
  assertSame(f.circleWIcon, f.circle2Label.getIcon());
  assertTrue(f.withsound);
 }

 // Job 5
 @Test
 public void historyShowsSuccessesAndTriesOfTheChosenCase() throws Exception
 {
  start();
  String[] rows=zeroRows();
  rows[0]="4,3"; rows[1]="2,2"; rows[9]="5,1";
  writeHistory(rows);
  click(f.historyb);
  // Row 1 "4,3" reads "3 / 4", successes over tries, and its success bar is three quarters of the
  // tries bar.
  assertEquals("3 / 4 ", f.numsuccessLabel[1].getText());
  assertEquals(Color.red, f.triesPanel[1].getBackground());
  assertEquals(f.triesPanel[1].getWidth()*3/4, f.successPanel[1].getWidth(), 1);
  assertEquals("2 / 2 ", f.numsuccessLabel[2].getText());
  assertEquals(Color.yellow, f.triesPanel[2].getBackground());
  assertEquals("0 / 0 ", f.numsuccessLabel[3].getText());
  click(f.acceptLabel2);
  // Choosing a case moves the history off-screen.
  assertTrue(f.numsuccessLabel[1].getX()<0);
  click(f.historyb);
  // Row 10 "5,1" belongs to case 2, factor 1, and shows only after case 2 is chosen.
  assertEquals("1 / 5 ", f.numsuccessLabel[1].getText());
  assertEquals("0 / 0 ", f.numsuccessLabel[2].getText());
 }

 // Job 6
 @Test
 public void clearHistoryZeroesEveryRow() throws Exception
 {
  start();
  String[] rows=zeroRows();
  rows[0]="4,3"; rows[12]="7,7";
  writeHistory(rows);
  click(f.newhistoryb);
  click(f.historyb);
  for (int i=1; i<10; i++) {assertEquals("0 / 0 ", f.numsuccessLabel[i].getText());}
  assertEquals(Arrays.asList(zeroRows()), historyRows());
 }

 // Job 7
 @Test
 public void rightAnswerAddsATryAndASuccessToTheFactorsRow() throws Exception
 {
  start();
  play(1);
  int a=f.number1ofOp;
  answerRight();
  // Case 1 uses row a-1; case 2 below adds 9, and a count of two "1,1" rows shows no other row
  // changed.
  assertEquals("1,1", historyRows().get(a-1));
  assertTrue(f.playb.isEnabled());
  click(f.homeb);
  play(2);
  int b=f.number1ofOp;
  answerRight();
  assertEquals("1,1", historyRows().get(9+b-1));
  assertEquals(2, Collections.frequency(historyRows(), "1,1"));
 }

 // Job 8
 @Test
 public void wrongAnswerTurnsRedAndAddsOnlyATry() throws Exception
 {
  start();
  play(1);
  int a=f.number1ofOp;
  type("0");
  click(f.button[10]);
  // The try is written off the event thread; historyRow gives null until the file can be read, so
  // the check just waits.
  waitFor("the failed try", () -> historyFile.exists() && "1,0".equals(historyRow(a)));
  assertSame(f.numberRIconL, f.answerOfOpLabel.getIcon());
  assertTrue(f.answerOfOpLabel.getX()>0);
  assertEquals("0", f.textanswerOfOpLabel.getText());
  // A wrong three-digit answer is one more try, however many keys follow it.
  click(f.answerOfOpLabel);
  type("9999");
  click(f.button[10]);
  // Gives the frame time to start its worker, so workersDone can't pass before it begins.
  Thread.sleep(300);
  waitFor("the ending", () -> workersDone());
  // "9999" is cut to three digits and counts as one wrong try, so the row goes from 1,0 to 2,0.
  assertEquals("2,0", historyRow(a));
 }

 String historyRow(int row)
 {
  // A missing file or a row index past the end gives null.
  try {return historyRows().get(row-1);} catch (Exception e) {return null;}
 }

 // Job 9, with the answer's three-digit limit
 @Test
 public void clickingTheAnswerDeletesItsLastDigit() throws Exception
 {
  start();
  play(1);
  type("1234");
  // The fourth digit is dropped by the three-digit limit.
  assertEquals("123", f.textanswerOfOpLabel.getText());
  click(f.answerOfOpLabel);
  assertEquals("12", f.textanswerOfOpLabel.getText());
  click(f.answerOfOpLabel);
  click(f.answerOfOpLabel);
  assertEquals("", f.textanswerOfOpLabel.getText());
 }

 // Job 10
 @Test
 public void teacherOneWalksToTheProductAndHelpIsNotRecorded() throws Exception
 {
  start();
  for (int theCase=1; theCase<3; theCase++)
  {
   play(theCase);
   String product=Integer.toString(f.theRezult);
   int presses=walkHelp(f.teacher1b, f.gob);
   if (theCase==2)
   {
    assertEquals(6, presses);
    assertTrue(f.texthelpLabel[4].getText().endsWith("= "+product));
   }
   else if (f.number1ofOp==1)
   {
    // With first factor 1 a single step ends on the product.
    assertEquals(1, presses);
    assertTrue(f.texthelpLabel[3].getText().endsWith(product));
   }
   else
   {
    assertEquals(4, presses);
    assertTrue(f.texthelpLabel[7].getText().contains(" "+product+" units"));
   }
   click(f.exithelpb);
   answerRight();
   click(f.homeb);
  }
  // Problems answered after opening a teacher's help leave every row at zero.
  assertEquals(Arrays.asList(zeroRows()), historyRows());
 }

 // Job 11
 @Test
 public void teacherTwoWalksToTheProductOrItsColumnDigits() throws Exception
 {
  start();
  play(1);
  String product=Integer.toString(f.theRezult);
  assertEquals(3, walkHelp(f.teacher2b, f.go2b));
  waitFor("the product", () -> f.texthelpLabel[5].getText().endsWith("= "+product));
  click(f.exithelpb);
  answerRight();
  click(f.homeb);
  play(2);
  int p=f.theRezult;
  walkHelp(f.teacher2b, f.go2b);
  // Cells 5, 6 and 7 hold the product's units, tens and hundreds; for 7×38=266 they read 6, 6 and
  // 2, and hundreds stay blank below 100.
  assertEquals(Integer.toString(p%10), f.textbasenumLabel[5].getText());
  assertEquals(Integer.toString(p/10%10), f.textbasenumLabel[6].getText());
  assertEquals(p<100 ? "" : Integer.toString(p/100), f.textbasenumLabel[7].getText());
 }

 // Job 12, with the one-digit limit of a column cell
 @Test
 public void columnCellsTurnGreenThenStayGreenOrTurnRed() throws Exception
 {
  start();
  play(2);
  // The units digit of first factor times second factor's units; for 7×38, 7×8=56 gives 6.
  int units=f.number1ofOp*f.monades2ofOp%10;
  click(f.towriteb);
  click(f.textbasenumLabel[5]);
  assertSame(f.basenumIconG, f.basenumLabel[5].getIcon());
  // Typing "60" leaves only "6", since a cell holds one digit, and the right digit keeps it green.
  type(Integer.toString(units)+"0");
  assertEquals(Integer.toString(units), f.textbasenumLabel[5].getText());
  assertSame(f.basenumIconG, f.basenumLabel[5].getIcon());
  click(f.textbasenumLabel[6]);
  assertSame(f.basenumIconG, f.basenumLabel[6].getIcon());
  // Any digit other than decades turns the tens cell red.
  type(Integer.toString((f.decades+1)%10));
  assertSame(f.basenumIconR, f.basenumLabel[6].getIcon());
 }

 // Job 13
 @Test
 public void instructionsDisableInputWhileTheClipLasts() throws Exception
 {
  start();
  play(1);
  click(f.instructions2b);
  // While the instructions play, the keypad, teachers and instructions are disabled, then all come
  // back with wait cleared.
  waitFor("disabled input", () -> !f.button[0].isEnabled() && !f.teacher1b.isEnabled()
    && !f.instructions1b.isEnabled());
  waitFor("enabled input", () -> f.button[0].isEnabled() && f.teacher1b.isEnabled()
    && f.teacher2b.isEnabled() && f.instructions1b.isEnabled() && !f.wait);
 }

 // Job 14
 @Test
 public void homeBringsBackTheChoiceScreen() throws Exception
 {
  start();
  play(1);
  // During a problem the choice panel sits off-screen.
  assertTrue(f.choosePanel.getX()<0);
  answerRight();
  click(f.homeb);
  assertTrue(f.choosePanel.getX()>0 && f.backgroundPanel.getWidth()>0);
  assertTrue(f.acceptLabel1.getX()>0 && f.playb.isEnabled());
 }

 @Test
 public void missingOrEmptyHistoryFileGets18ZeroRows() throws Exception
 {
  start();
  f.readhistory();
  assertEquals(Arrays.asList(zeroRows()), historyRows());
  // Two empty lines are treated like a missing file and rewritten as zero rows.
  writeHistory("", "");
  f.readhistory();
  assertEquals(Arrays.asList(zeroRows()), historyRows());
 }

 @Test
 public void theDrawWeighsRowsBySuccessAndTries() throws Exception
 {
  start();
  String[] rows=zeroRows();
  rows[1]="4,3"; rows[2]="8,8"; rows[3]="8,0";
  writeHistory(rows);
  f.thenumbersToMultiply();
  int[] slots=new int[10];
  // Entries 1 to 999 of siratochoice each name a first factor; factors 1 to 9 get 113 of them, so
  // the other 886 are 0 and land in slots[0].
  for (int i=1; i<1000; i++) {slots[f.siratochoice[i]]++;}
  // untried 15; 2+10*(1-3/4) + 10*(1-4/8); 2+0+0; 2+10+0
  assertEquals(Arrays.asList(15, 9, 2, 12, 15, 15, 15, 15, 15),
    Arrays.asList(slots[1], slots[2], slots[3], slots[4], slots[5], slots[6], slots[7], slots[8], slots[9]));
 }
}

/*
 * Runs a full-screen Swing drill in which a number 1-9 is multiplied by a two-digit number, either
 * a multiple of ten from 10 to 90 or a value from 11 to 99 with a non-zero units digit, and keeps
 * a per-user tries/successes record in a text file. The constructor builds every icon, label,
 * panel and button once and adds them to a null-layout frame. When launched with fromwhereLoader 4
 * or 7, it then shows the choice screen. Later screens only move components with setBounds, hiding
 * them at zero size or at a negative x. The play button leads through clearscreenForPlay to
 * imagesrun, which picks the numbers from history weights and starts writeoperation; the keypad
 * fills digit positions, and the enter key starts ending, which checks the answer and rewrites the
 * history. Help, instructions and problem setup run on background threads that share the frame's
 * fields, coordinated by the wait flag and the gostep/gostep2 counters.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Holds all screen state in fields shared by the event handlers and the Runnable inner classes.
 * The layout is absolute, so every position comes from findtheposition or findIconsizes applied to
 * coordinates designed for a 1366 x 768 screen.
 */
class NewFrame extends JFrame implements ActionListener
{
 
 /**
  * Launch values read once from system properties in the constructor. They are only passed back
  * unchanged to AppLauncher.returnToEnLoaderAndExit, and fromwhereLoader also decides whether the
  * frame opens at all.
  */
 private final  int  level, case1, page, choice, fromwhereLoader, userId;
 public static final String APP_ID = "Epollaplasiazo6";
   
 /**
  * Per-user history path relative to the Files folder. For example, userId 12 gives
  * EData6/history12.txt, and HistoryData prefixes it with Files/ before asking DataPaths for the
  * file.
  */
 String filenameSt;
 private Formatter output;
  
/**
 * Shared reader used by the game, while writes go through fresh HistoryData objects. Because
 * HistoryData is an inner class, both kinds fill the same tries and successes arrays of this
 * frame.
 */
public final HistoryData history;
/**
 * Loads the history file into tries and successes, or writes a fresh all-zero file and zeroes the
 * arrays when the file cannot be opened.
 */
public void readHistoryFile()
   {
    history.readhistoryfile();
   }

/**
 * Rewrites the file with rows 1 to nRecords-1, so 19 writes all 18 rows; rows above that count are
 * dropped from the file.
 */
public void writeHistoryFile(final int nRecords)
   {
    history.writehistoryfile(nRecords);
   }




 /**
  * Scale factors from the 1366 x 768 design grid to real pixels, set by adjustscreen; every size,
  * position and font in the frame is multiplied by them.
  */
 float xpixel, ypixel;
 /**
  * xpos, ypos, xwidth and yheight are the output of findtheposition, and xIconWidth/yIconHeight
  * are the output of findIconsizes. They are scratch values overwritten by each call, so each must
  * be read right after the call that set it.
  */
 int fontSize, xpos,ypos, xwidth, yheight, xIconWidth, yIconHeight, screenW, screenH;
 float ratio;

 
 JButton playb,exitb,exithelpb, exitinstructionsb, homeb, teacher1b, teacher2b,
 towriteb, instructions1b, instructions2b, instructions5b, instructions3b,
 instructions4b,gob,go2b,historyb,newhistoryb; 
 /**
  * Keypad: indices 0-9 type that digit, and index 10 is the enter key.
  */
 JButton [] button;

 /**
  * Digit images in three colours, indexed by the digit 0-9.
  */
 ImageIcon [] IconY, IconR, IconG;
 ImageIcon basenumIconW, basenumIconY,basenumIconR, basenumIconG, baseIcon,
           goIcon, blueIcon, lightblueIcon, pinkIcon, instructionsIcon, instructionsIcon1,
           byeIcon, playIcon, homeIcon,exitinstructionsIcon,pinakasIcon,tableIcon,flowers1Icon
          ,flowers2Icon,teacherIcon,towriteIcon,
          equalIcon,plusIcon,minusIcon, timesIcon,
          numberGIcon, numberGIconL, numberRIcon, numberRIconL, numberWIcon, numberWIconL,
          enterIcon,enter2Icon,
          speakingIcon,notspeakingIcon,circleWIcon,circledotIcon,
          TittleLabelIcon, infoLabelIcon,arc1Icon,arc2Icon, answersPanelIcon,
          acceptIcon, notacceptIcon;

 JLabel explainLabel;
 JPanel explainPanel;
 JLabel info1Label, info2Label, pinakasLabel, table1Label, table2Label,
 flowers1Label,flowers2Label,TittleLabel, lineofTittleLabel[],
 caseLabel[], numsuccessLabel[], num1OfOpLabel,textnum1OfOpLabel, operationLabel,
 num2OfOpLabel,textnum2OfOpLabel,
 equalLabel,answerOfOpLabel,textanswerOfOpLabel, basenumLabel[], textbasenumLabel[],
 lineLabel,givenanswerLabel, textgivenanswerLabel, solutionLabel, baseLabel, textlineLabel[],
 texthelpLabel[], circle1Label,circle2Label,arc1Label,arc2Label,totalchoiceLabel[],texttotalchoiceLabel[][],
 speakingLabel,notspeakingLabel,textchooseLabel,textselection1Label,
 textselection2Label, acceptLabel1, acceptLabel2;
 JPanel choosePanel, selection1Panel, selection2Panel,historyPanel,infoPanel, operationPanel, casePanel[], successPanel[],triesPanel[],numsuccessPanel[],
 backgroundPanel;
JLabel wallPanelLabel, floorPanelLabel, answersPanelLabel;
 
 
 /**
  * tries and successes hold history rows 1-18: rows 1-9 for multipliers 1-9 in selection 1, and
  * rows 10-18 for the same multipliers in selection 2. thenumbersToMultiply and displayHistory
  * copy rows 10-18 down into 1-9 when selection 2 is active, so rows 1-9 then mirror the active
  * selection.
  */
 int[] tries, successes;
 /**
  * Success rate per multiplier, with 2 marking a multiplier never tried, since a real rate lies in
  * 0..1.
  */
 float[] probabilitycorrect = new float[19];
 /**
  * Weighted draw pool filled from index 1. Each multiplier appears as many times as its weight, so
  * picking a random index favours weak or rarely tried multipliers.
  */
 int[] siratochoice;
 /**
  * number1ofOp is the one-digit multiplier, and number2ofOp is the two-digit number built from
  * decades2ofOp and monades2ofOp. The previous pair blocks an immediate repeat. theRezult is the
  * product and theAnswer the value last typed. postowrite is the position the keypad writes to,
  * where -1 means none.
  */
 int number1ofOp, number2ofOp, previousnumber1ofOp, previousnumber2ofOp, monades1ofOp, monades2ofOp,
 decades1ofOp,decades2ofOp, theRezult, theAnswer, theMonRezult, theDecRezult,
 thegivenanswer, gostep,gostep2, ycoor, postowrite, thesellection;
/**
 * Typed digits per position: thedigit[p][1..3] hold the digits in typing order, with -1 for empty,
 * and alldigits[p] counts them. digitsofcase[p] caps that count.
 */
int  [][] thedigit;
 int[]  alldigits, digitsofcase;
 /**
  * kratoumeno, monades, decades and ekatontades are the expected carry, units, tens and hundreds
  * of the vertical method; writemethod computes them and writenumber compares against them.
  * theinstruction selects which sound giveinstructions plays.
  */
 int thepro, theinstruction, kratoumeno, monades, decades, ekatontades, Level, fromwhere;
 /**
  * Last text shown for each position; the keypad skips writenumber when the new text equals it.
  */
 String [] stofposition;
 String stsolution;
 /**
  * wait blocks the keypad and several buttons while a sound or the problem animation runs. towrite
  * marks the vertical write mode. hastakenhelp is set by either teacher button and reset for each
  * new problem.
  */
 boolean hastakenhelp, firsttime,wait, towrite,answerisgiven, teacheracted, withsound;

Scanner input;
public NewFrame()
 {
  
  // Each property defaults to 0 when absent. A non-numeric value makes parseInt throw
  // NumberFormatException, which the constructor does not catch.
  level=Integer.parseInt(System.getProperty("lvl", "0"));
  case1=Integer.parseInt(System.getProperty("case", "0"));
  page=Integer.parseInt(System.getProperty("page", "0"));
  choice=Integer.parseInt(System.getProperty("choice", "0"));
  fromwhereLoader=Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
  userId=Integer.parseInt(System.getProperty("usr", "0"));
     
   filenameSt="EData6/history"+Integer.toString(userId)+".txt";
   
     // Created before any history read; it must exist before thenumbersToMultiply, displayHistory
     // or Dealwritehistoryfile run.
     history = new HistoryData();
  
  // Size 19 so that history rows can be indexed 1-18 directly, leaving index 0 unused.
  tries=new int[19]; successes=new int[19];
  siratochoice=new int[1000];
  thedigit=new int[10][4]; 
  alldigits=new int[10];
    
  digitsofcase=new int[10];
 stofposition=new String[10];
 
 fromwhere=1;
 
 // Closing is handled by the listener below instead of by Swing, so the window does not close by
 // itself.
 setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener( new WindowAdapter()
    {
        public void windowClosing( WindowEvent evt )
        {
          // fromwhere is 1 on the choice screen and 2 during play. Both paths hand the launch
          // values back the same way, and any other value leaves the window open.
          switch (fromwhere)
          {
          case 1:
           // Exceptions from the hand-back are swallowed, so a failure leaves the window open with
           // no message.
           try
          {
           AppLauncher.returnToEnLoaderAndExit( Epollaplasiazo6.class,level, case1, page, choice, fromwhereLoader,userId );
          }
          catch (Exception e)
          {
          }
          break; 
          case 2:
          
           try
          {
           AppLauncher.returnToEnLoaderAndExit( Epollaplasiazo6.class,level, case1, page, choice, fromwhereLoader,userId );
          }
          catch (Exception e)
          {
          }
          break; 
          }
          
        }
    }
    );
   
   // Design aspect ratio, height over width of 1366 x 768, about 0.562; adjustscreen sets it again
   // itself.
   ratio=(float) 768/1366;
   adjustscreen();
   
   // Answer position 0 takes up to three digits, and the carry, units, tens and hundreds positions
   // 4-7 take one each. All other positions keep the array default 0 and accept no digits.
   digitsofcase[0]=3;
 digitsofcase[4]=1;digitsofcase[5]=1;
 digitsofcase[6]=1;digitsofcase[7]=1;
  
   // The frame is made visible before its components are added. Under the null layout set next,
   // every child needs explicit bounds, which is why each screen method places them by hand.
   setVisible( true );
   setSize(screenW,screenH);
   setLayout(null);
 
    // findIconsizes stores the scaled size in shared fields, so it must run before each group of
    // getScaledInstance calls that share that size. The order of these pairs therefore sets each
    // icon's size.
    findIconsizes(900,530);
    baseIcon=new ImageIcon(
    new ImageIcon("Files/Pic/labelsbase.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
 
   findIconsizes(1400,800);
   blueIcon=new ImageIcon(
    new ImageIcon("Files/Pic/blue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    lightblueIcon=new ImageIcon(
    new ImageIcon("Files/Pic/lightblue.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    pinkIcon=new ImageIcon(
    new ImageIcon("Files/Pic/pink.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
  
   findIconsizes(1250,350);
   pinakasIcon=new ImageIcon(
    new ImageIcon("Files/Pic/pinakas.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    
     findIconsizes(50,50);
   teacherIcon=new ImageIcon(
    new ImageIcon("Files/Pic/teacherb.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH)); 
   towriteIcon=new ImageIcon(
    new ImageIcon("Files/Pic/towrite.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH)); 
   findIconsizes(250,250);
    
   tableIcon=new ImageIcon(
    new ImageIcon("Files/Pic/table.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   findIconsizes(150,177);
   flowers1Icon=new ImageIcon(
    new ImageIcon("Files/Pic/flowers1.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    findIconsizes(193,177);
   flowers2Icon=new ImageIcon(
    new ImageIcon("Files/Pic/flowers2.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   
   findIconsizes(55,45);
   byeIcon=new ImageIcon(
    new ImageIcon("Files/Pic/bye.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   playIcon=new ImageIcon(
    new ImageIcon("Files/Pic/play.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   
   homeIcon=new ImageIcon(
    new ImageIcon("Files/Pic/home.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
  instructionsIcon1=new ImageIcon(
    new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    // The same instructions image is loaded at two sizes: 55 x 45 for instructions5b above, and 50
    // x 40 here for the other instruction buttons.
    findIconsizes(50,40);
  instructionsIcon=new ImageIcon(
    new ImageIcon("Files/Pic/instructions.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(50,40);
  exitinstructionsIcon=new ImageIcon(
    new ImageIcon("Files/Pic/exitinstructions2.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    goIcon=new ImageIcon(
    new ImageIcon("Files/Pic/go.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
 
    findIconsizes(550,110);
     TittleLabelIcon =new ImageIcon(
    new ImageIcon("Files/Pic/tittle.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   
     findIconsizes(30,30);
    circleWIcon=new ImageIcon(
    new ImageIcon("Files/Pic/circleW.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    circledotIcon=new ImageIcon(
    new ImageIcon("Files/Pic/circledot.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    
    findIconsizes(50,50);
     speakingIcon =new ImageIcon(
    new ImageIcon("Files/Pic/speaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     notspeakingIcon =new ImageIcon(
    new ImageIcon("Files/Pic/notspeaking.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
 
    findIconsizes(55,20);
   arc1Icon=new ImageIcon(
    new ImageIcon("Files/Pic/thearc.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   
   findIconsizes(90,30);
   arc2Icon=new ImageIcon(
    new ImageIcon("Files/Pic/thearc.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    
    findIconsizes(670,60);
       answersPanelIcon =new ImageIcon(
    new ImageIcon("Files/Pic/answerpaneld.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    
    findIconsizes(30,30);
    acceptIcon=new ImageIcon(
    new ImageIcon("Files/Pic/tick.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    notacceptIcon=new ImageIcon(
    new ImageIcon("Files/Pic/nottick.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
 
   IconY=new ImageIcon[11];IconG=new ImageIcon[11]; IconR=new ImageIcon[11];
   
    // Only digits 0-9 are loaded; slot 10 of each array stays null.
    for (int i=0; i<10; i++) 
   {
    String cas=Integer.toString(i); String img="Files/Pic/numberY"+cas+".gif";
    findIconsizes(54,40);
    IconY[i]=new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     img="Files/Pic/numberG"+cas+".gif"; 
    IconG[i]=new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   img="Files/Pic/numberR"+cas+".gif";
    IconR[i]=new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   }
    String img="Files/Pic/num1Y.gif";
    findIconsizes(30,35);
    basenumIconY=new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    basenumIconW=new ImageIcon(
    new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    basenumIconG=new ImageIcon(
    new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    basenumIconR=new ImageIcon(
    new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   findIconsizes(54,40);
     enterIcon=new ImageIcon(
    new ImageIcon("Files/Pic/enter.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   
   findIconsizes(45, 37);
   plusIcon=new ImageIcon(
    new ImageIcon("Files/Pic/add.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   minusIcon=new ImageIcon(
    new ImageIcon("Files/Pic/minus.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
   timesIcon=new ImageIcon(
    new ImageIcon("Files/Pic/times.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    equalIcon=new ImageIcon(
    new ImageIcon("Files/Pic/equal.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    // The same num1 images appear at three sizes: 30 x 35 for the vertical-method boxes, 80 x 50
    // for the answer box (the L variants) and 70 x 50 for the two operand boxes.
    img="Files/Pic/num1G.gif";
    findIconsizes(80,50);
    numberGIconL =new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    numberRIconL=new ImageIcon(
    new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    numberWIconL=new ImageIcon(
    new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    img="Files/Pic/num1G.gif";
    findIconsizes(70,50);
    numberGIcon=new ImageIcon(
    new ImageIcon(img).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    numberRIcon=new ImageIcon(
    new ImageIcon("Files/Pic/num1R.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    numberWIcon=new ImageIcon(
    new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     
   // Several buttons share one icon object; instructions1b to 4b all show the 50 x 40 image.
   playb=new JButton(playIcon);
   exitb=new JButton(byeIcon);
   exithelpb=new JButton(exitinstructionsIcon);
   exitinstructionsb=new JButton(exitinstructionsIcon);
   homeb=new JButton(homeIcon);
   instructions1b=new JButton(instructionsIcon);
   instructions2b=new JButton(instructionsIcon);
   instructions5b=new JButton(instructionsIcon1);
   instructions3b=new JButton(instructionsIcon);
   instructions4b=new JButton(instructionsIcon);
   gob=new JButton(goIcon);
   go2b=new JButton(goIcon);
   // Eleven keys; the enter key at index 10 uses its own icon instead of a digit image.
   button = new JButton[11];
    for (int i=0; i<10; i++) 
   {
   button[i]=new JButton(IconY[i]);
   }
   button[10] = new JButton( enterIcon);
  
     // Fonts are scaled by xpixel only, so text grows with the screen width. For example, xpixel
     // 1.4 turns 18 into 25.
     fontSize=(int)(18f*xpixel);
   historyb=new JButton("HISTORY");
   historyb.setFont(new Font("Serif",Font.PLAIN, fontSize));
   historyb.setForeground(Color.blue);
   historyb.addActionListener(this);
   newhistoryb=new JButton("CLEAR HISTORY");
   newhistoryb.setFont(new Font("Serif",Font.PLAIN, fontSize));
   newhistoryb.addActionListener(this);
   newhistoryb.setForeground(Color.blue);
   
    
     // Per-row components of the history table. The arrays have ten slots, but only rows 1-9 are
     // built below.
     casePanel=new  JPanel[10]; 
   caseLabel=new JLabel[10]; numsuccessPanel=new  JPanel[10];  numsuccessLabel=new JLabel[10];
   successPanel=new  JPanel[10];   triesPanel=new  JPanel[10];
   fontSize=(int)(24f*xpixel);
   
      // One row per multiplier 1-9. Index 0 is never created, so every loop over these arrays must
      // start at 1.
      for (int i=1; i<10; i++)
   {
    caseLabel[i]=new JLabel();
    caseLabel[i].setForeground(Color.blue);
    caseLabel[i].setHorizontalAlignment(SwingConstants.CENTER);  
    caseLabel[i].setVerticalAlignment(SwingConstants.CENTER);
    caseLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
    // Row text such as "7 x a", where a is the second factor described by the legend in
    // textlineLabel[9].
    caseLabel[i].setText(Integer.toString(i)+" x a");
    numsuccessLabel[i]=new JLabel();
    numsuccessLabel[i].setForeground(Color.blue);
    numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);  
    numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
    numsuccessLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
   }
   for (int i=1; i<10; i++)
   {
      casePanel[i]=new JPanel();
     casePanel[i].setSize((int)(100f*xpixel), (int)(40f*ypixel));
    casePanel[i].setBackground(Color.yellow);
    numsuccessPanel[i]=new JPanel();
    numsuccessPanel[i].setSize((int)(150f*xpixel), (int)(50f*ypixel));
    numsuccessPanel[i].setBackground(Color.yellow);
    successPanel[i]=new JPanel();
    triesPanel[i]=new JPanel();
    
    triesPanel[i].setSize((int)(350f*xpixel), (int)(50f*ypixel));
    successPanel[i].setSize((int)(350f*xpixel), (int)(50f*ypixel));
    successPanel[i].setBackground(Color.green);
    triesPanel[i].setBackground(Color.yellow);
   }
    
   pinakasLabel= new JLabel(pinakasIcon);  
   teacher1b=new JButton(teacherIcon);  
   teacher2b=new JButton(teacherIcon);  
    towriteb=new JButton(towriteIcon); 
   table1Label= new JLabel(tableIcon); 
   table2Label= new JLabel(tableIcon);   
   flowers1Label= new JLabel(flowers1Icon);
    flowers2Label= new JLabel(flowers2Icon);
    // Backgrounds of the two screens: the gray and light-gray halves of the choice screen, and the
    // wall and floor labels of play.
    backgroundPanel=new JPanel();
    historyPanel=new JPanel();
     wallPanelLabel=new JLabel(lightblueIcon);
     floorPanelLabel=new JLabel(blueIcon);
    infoPanel=new JPanel();
    infoPanel.setSize((int)(250f*xpixel), (int)(30f*ypixel));
    info1Label=new JLabel(infoLabelIcon);
    info2Label=new JLabel(infoLabelIcon);
    explainPanel=new JPanel();
   explainPanel.setSize((int)(150f*xpixel), (int)(30f*ypixel));
   fontSize=(int)(15f*xpixel);
   explainLabel=new JLabel("SUCC. / TRIES");
   explainLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
   explainLabel.setHorizontalAlignment(SwingConstants.CENTER);  
   explainLabel.setVerticalAlignment(SwingConstants.CENTER);
   explainLabel.setForeground(Color.blue);
   TittleLabel = new JLabel(pinkIcon);
   lineofTittleLabel= new JLabel[5];
   for (int i=1; i<5; i++)
   {
     fontSize=(int)(20f*xpixel);
     lineofTittleLabel[i]=new JLabel();
     lineofTittleLabel[i].setForeground(Color.blue);
     lineofTittleLabel[i].setHorizontalAlignment(SwingConstants.CENTER);  
     lineofTittleLabel[i].setVerticalAlignment(SwingConstants.CENTER);
     lineofTittleLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
   }
   lineofTittleLabel[1].setText("MULTIPLICATION OF THE NUMBERS 1-9 WITH  10-99");
   lineofTittleLabel[2].setText("");
   lineofTittleLabel[3].setText("");
   baseLabel = new JLabel(pinkIcon);
   solutionLabel = new JLabel(baseIcon);
   // textlineLabel 1-3 show instruction text, and index 9 shows the history legend.
   textlineLabel= new JLabel[10];
   for (int i=0; i<10; i++)
   {
   fontSize=(int)(24f*xpixel);
   textlineLabel[i]=new JLabel();
   textlineLabel[i].setForeground(Color.blue);
   textlineLabel[i].setHorizontalAlignment(SwingConstants.LEFT);                                                                        
   textlineLabel[i].setVerticalAlignment(SwingConstants.CENTER);
   textlineLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
   }
     // texthelpLabel 1-10 carry the step-by-step help text. writemethod and givehelp2b also use
     // 2-5 for the C, H, T, U column letters.
     texthelpLabel= new JLabel[20];
   for (int i=0; i<20; i++)
   {
   fontSize=(int)(24f*xpixel);
   texthelpLabel[i]=new JLabel();
   texthelpLabel[i].setForeground(Color.blue);
   texthelpLabel[i].setHorizontalAlignment(SwingConstants.LEFT);                                                                        
   texthelpLabel[i].setVerticalAlignment(SwingConstants.CENTER);
   texthelpLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
   }
   choosePanel = new JPanel();
    choosePanel.setSize((int)(450f*xpixel), (int)(40f*ypixel));
    choosePanel.setBackground(Color.pink);
    fontSize=(int)(20f*xpixel);
   textchooseLabel= new JLabel("CHOOSE ONE OF THE TWO CASES");
   textchooseLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
   textchooseLabel.setHorizontalAlignment(SwingConstants.CENTER);  
   textchooseLabel.setVerticalAlignment(SwingConstants.CENTER);
   textchooseLabel.setForeground(Color.blue);
   selection1Panel = new JPanel();
    selection1Panel.setSize((int)(500f*xpixel), (int)(40f*ypixel));
    selection1Panel.setBackground(Color.cyan);
    fontSize=(int)(20f*xpixel);
   textselection1Label= new JLabel("MULTIPLICATION OF 1-9 WITH MULTIPLES OF 10 UP TO 90");
   textselection1Label.setFont(new Font("Serif",Font.BOLD, fontSize));
   textselection1Label.setHorizontalAlignment(SwingConstants.CENTER);  
   textselection1Label.setVerticalAlignment(SwingConstants.CENTER);
   textselection1Label.setForeground(Color.blue);
    selection2Panel = new JPanel();
   selection2Panel.setSize((int)(500f*xpixel), (int)(40f*ypixel));
   selection2Panel.setBackground(Color.cyan);
  
   // Selection 1 (multiples of ten) is the default, matching the dotted circle given to
   // acceptLabel1.
   thesellection=1;
  acceptLabel1=new JLabel(circledotIcon);
  acceptLabel2=new JLabel(circleWIcon);
  textselection2Label= new JLabel("MULTIPLICATION OF 1-9 WITH THE NUMBERS 11-99");
  textselection2Label.setFont(new Font("Serif",Font.BOLD, fontSize));
  textselection2Label.setHorizontalAlignment(SwingConstants.CENTER);  
  textselection2Label.setVerticalAlignment(SwingConstants.CENTER);
  textselection2Label.setForeground(Color.blue);
  circle2Label=new JLabel(circleWIcon);
  // Sound starts on, matching the dot shown on circle1Label.
  withsound=true;
  circle1Label=new JLabel(circledotIcon);
  infoPanel.setBackground(Color.pink);
  operationPanel = new JPanel();
  operationPanel.setSize((int)(500f*xpixel), (int)(180f*ypixel));
  operationPanel.setBackground(Color.magenta);
  num1OfOpLabel=new JLabel(numberGIcon);
  textnum1OfOpLabel=new JLabel();
   fontSize=(int)(40f*xpixel);
   textnum1OfOpLabel.setForeground(Color.blue);
   textnum1OfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);  
   textnum1OfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
   textnum1OfOpLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
  
  num2OfOpLabel=new JLabel(numberGIcon);
  textnum2OfOpLabel=new JLabel();
   textnum2OfOpLabel.setForeground(Color.blue);
   textnum2OfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);  
   textnum2OfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
   textnum2OfOpLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
  operationLabel=new JLabel();
  equalLabel=new JLabel();
  lineLabel=new JLabel(blueIcon);
  answerOfOpLabel=new JLabel(numberGIconL);
  textanswerOfOpLabel=new JLabel();
   textanswerOfOpLabel.setForeground(Color.blue);
   textanswerOfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);  
   textanswerOfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
   textanswerOfOpLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
   fontSize=(int)(30f*xpixel);
  // Twenty boxes and text labels for the vertical method. writemethod uses 4-7 as carry, units,
  // tens and hundreds and 1-3 for the operands. givehelp2b puts the carry in 1 and the operand
  // line in 4, so the two modes cannot be shown together.
  basenumLabel= new JLabel[20];
  textbasenumLabel= new JLabel[20];
  for (int i=0; i<20; i++)
     {
      basenumLabel[i]=new JLabel();
      textbasenumLabel[i]=new JLabel();
      textbasenumLabel[i].setForeground(Color.blue);
      textbasenumLabel[i].setHorizontalAlignment(SwingConstants.CENTER);  
      textbasenumLabel[i].setVerticalAlignment(SwingConstants.CENTER);
      textbasenumLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
     }
  givenanswerLabel=new JLabel();
  textgivenanswerLabel=new JLabel();
  textgivenanswerLabel.setForeground(Color.blue);
  textgivenanswerLabel.setHorizontalAlignment(SwingConstants.CENTER);  
  textgivenanswerLabel.setVerticalAlignment(SwingConstants.CENTER);
  textgivenanswerLabel.setFont(new Font("Serif",Font.BOLD, fontSize));
  equalLabel.setIcon(equalIcon); answerOfOpLabel.setIcon(numberGIconL);
   arc1Label = new JLabel(arc1Icon);
   arc2Label = new JLabel(arc2Icon);
   speakingLabel=new JLabel(speakingIcon);
   notspeakingLabel=new JLabel(notspeakingIcon);
   answersPanelLabel=new JLabel(answersPanelIcon);
   // With a null layout, Swing paints the component added first on top, so the add order is the
   // stacking order. Each text label is added before the panel or icon behind it, and the wall and
   // floor labels come last as the backdrop.
   add(playb);   playb.addActionListener(this);
   add(exitb);   exitb.addActionListener(this);
 add(exitinstructionsb);   exitinstructionsb.addActionListener(this);
 add(exithelpb);   exithelpb.addActionListener(this);
 add(homeb);   homeb.addActionListener(this);
 add(instructions1b);   instructions1b.addActionListener(this);
 add(instructions2b);   instructions2b.addActionListener(this);
 add(instructions5b);   instructions5b.addActionListener(this);
 add(instructions3b);   instructions3b.addActionListener(this);
 add(instructions4b);   instructions4b.addActionListener(this);
    add(gob);   gob.addActionListener(this);
    add(go2b);   go2b.addActionListener(this);
  teacher1b.addActionListener(this);
  teacher2b.addActionListener(this);
  towriteb.addActionListener(this);
  add(arc1Label); add(arc2Label);
  add(textnum1OfOpLabel); add(num1OfOpLabel);
  add(textnum2OfOpLabel); add(num2OfOpLabel);
  add(operationLabel); add(equalLabel);
  add(textgivenanswerLabel); add(givenanswerLabel);
  add(lineLabel);
  add(textanswerOfOpLabel); add(answerOfOpLabel);
  // Clicking the answer box selects position 0; the click is handled in theMouseListener.
  answerOfOpLabel.addMouseListener(new theMouseListener());
  for (int i=0; i<20; i++)
  {
   add(textbasenumLabel[i]);
   // Only indices 4-7 react to clicks, because theMouseListener checks just that range.
   textbasenumLabel[i].addMouseListener(new theMouseListener());
  }
  for (int i=0; i<20; i++)
  {
   add(basenumLabel[i]);
  }
  add(speakingLabel); add(notspeakingLabel);
  for (int i=0; i<10; i++)
  {
   add(textlineLabel[i]);
  }
  add(baseLabel);
  for (int i=0; i<20; i++)
  {
   add(texthelpLabel[i]);
  }
  add(solutionLabel);
  for (int i=0; i<11; i++)
  {
   add(button[i]); button[i].addActionListener(this);
  }
  add(operationPanel); add(answersPanelLabel);
  for (int i=1; i<10; i++)
  {
   add(caseLabel[i]); add(casePanel[i]);
   add(numsuccessLabel[i]); add(numsuccessPanel[i]);
   add(successPanel[i]); add(triesPanel[i]);
  }
  add(historyb); add(newhistoryb);
  add(info1Label); add(info2Label); add(infoPanel);
  add(explainLabel); add(explainPanel);
  for (int i=1; i<5; i++)
  {
   add(lineofTittleLabel[i]);
  }
  add(TittleLabel);
  add(textchooseLabel); add(choosePanel);
  add(textselection1Label); add(selection1Panel);
  add(textselection2Label); add(selection2Panel);
  add(acceptLabel1); acceptLabel1.addMouseListener(new theMouseListener());
  add(acceptLabel2); acceptLabel2.addMouseListener(new theMouseListener());
  add(circle1Label); circle1Label.addMouseListener(new theMouseListener());
  add(circle2Label); circle2Label.addMouseListener(new theMouseListener());
  // The two half-screen panels stack above the teacher buttons, flowers, tables, board and wall
  // added after them. This is how the choice screen covers the play decor without moving it.
  add(backgroundPanel); add(historyPanel);
  add(teacher1b); add(teacher2b); add(towriteb);
  add(flowers1Label); add(flowers2Label);
  add(table1Label); add(table2Label);
  add(pinakasLabel);
  add(wallPanelLabel); add(floorPanelLabel);
 // The sound on/off selectors share the top bar. For example, with xpixel 1.4056, design x 480
 // becomes pixel 674 and the 50-pixel width becomes 70.
 findtheposition(480,0,50,50);
 speakingLabel.setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(540,10,30,30);
 circle1Label.setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(580,0,50,50);
 notspeakingLabel.setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(640,10,30,30);
 circle2Label.setBounds(xpos,ypos, xwidth, yheight);
// The frame opens only when fromwhereLoader is 4 or 7; any other value hands control straight
// back. The & evaluates both comparisons, which gives the same result as && for these plain ints.
if (fromwhereLoader!=7 &fromwhereLoader!=4)
{
  try
  {
   AppLauncher.returnToEnLoaderAndExit( Epollaplasiazo6.class,level, case1, page, choice, fromwhereLoader,userId );
  }
 catch (Exception e)
  {
  }
}
else
{
 screenForChoices(); 
 findtheposition(20,0,60,50);
 playb.setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(85,0,60,50);
 exitb.setBounds(xpos,ypos, xwidth, yheight);
 // firsttime makes writeoperation play the spoken prompt only for the first problem of the
 // session.
 firsttime=true;
  
  // A previous pair of 0/0 equals the initial operands, so the draw loop in thenumbersToMultiply
  // runs on the first call.
  previousnumber1ofOp=0; previousnumber2ofOp=0;
}
 }

 /**
  * Fits a 1366:768 area into the screen and derives the scale factors. A screen relatively wider
  * than the design keeps its full height and gets a narrower width; otherwise the width is kept.
  * The height is then cut to 96 percent. For 1920 x 1200, the ratio 0.625 exceeds 0.562, giving
  * screenW 1920, screenH 1079 then 1035, xpixel about 1.406 and ypixel about 1.348. For 2560 x
  * 1080, it gives screenW 1920 and screenH 1036.
  */
 public void adjustscreen()
 {
  ratio=(float) 768/1366;
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  int screenWidth = screenSize.width;
  int screenHeight = screenSize.height;
  float screenRatio=(float) screenHeight/screenWidth;
  float theWidthRatio=(float) 1366/768;

  if (screenRatio<ratio)
  {
   screenH= screenHeight;
   screenW = (int)((theWidthRatio)*screenH);
   screenH=(int)(0.96*screenH);
   xpixel=(float)screenW/1366;
   ypixel=(float)screenH/768;
 
  }
  else
  {
   screenW=screenWidth;
   screenH=(int) (ratio*screenW);
   screenH=(int)(0.96*screenH);
   xpixel=(float)screenW/1366;
   ypixel=(float)screenH/768;
  }
 }

 /**
  * Drops the last digit typed at postowrite, if any, then rebuilds the text from the remaining
  * slots in order and redraws it through writenumber. It runs on every click that selects a
  * position, so reselecting an answer of 281 leaves 28, and reselecting a one-digit box empties
  * it. postowrite must be 0-9 here.
  */
 public void deletedigit()
 {
  String sinput=""; 
 if (alldigits[postowrite]>0)
 {
  thedigit[postowrite][alldigits[postowrite]]=-1;
  alldigits[postowrite]=alldigits[postowrite]-1;
 }
   for (int i=1; i<4; i++)
   {
    if (thedigit[postowrite][i]>-1)
        {
     sinput=sinput+Integer.toString(thedigit[postowrite][i]);
        
        }
   }
  writenumber(sinput);
 stofposition[postowrite]=sinput;
 }

/**
 * Shows the text at the current position and marks it red when it is complete and wrong. For the
 * answer, that means three digits whose value in theAnswer (already set by the caller) differs
 * from theRezult, which also records a failed try. For positions 4-7, it means a non-empty digit
 * that differs from the expected carry, units, tens or hundreds. Other positions are ignored.
 */
public void writenumber(String sinput)
 { 
 int inputnumber=0;
 if (sinput!="")
 {
   inputnumber= Integer.valueOf(sinput);}
  switch (postowrite)
  {
  case 0:
      textanswerOfOpLabel.setText(sinput);
  if ((alldigits[0]==3)& (theAnswer!=theRezult))
{
 answerOfOpLabel.setIcon(numberRIconL);
Dealwritehistoryfile(2,number1ofOp);}
  
  break;
 
   case 4:
   textbasenumLabel[4].setText(sinput);
  if ((sinput!="") & (inputnumber!=kratoumeno))
{
 basenumLabel[4].setIcon(basenumIconR);}
   break;
   case 5: 
    textbasenumLabel[5].setText(sinput);
   if ((sinput!="") & (inputnumber!=monades))
{
basenumLabel[5].setIcon(basenumIconR);}
   break;
   case 6: 
   textbasenumLabel[6].setText(sinput);
  if ((sinput!="") & (inputnumber!=decades))
{
basenumLabel[6].setIcon(basenumIconR);}
  break; 
   case 7: 
   textbasenumLabel[7].setText(sinput); 
   if ((sinput!="") & (inputnumber!=ekatontades))
{
 basenumLabel[7].setIcon(basenumIconR);}
    break;
  } 
 } 
 
 /**
  * Checks the event source against every control in turn. The checks are independent ifs, and
  * several of them also test wait, so a click during a sound or animation is ignored by those
  * controls.
  */
 public void actionPerformed(ActionEvent event)
  {
   if (event.getSource() == exitb)
   {
 
  try
  { 
    AppLauncher.returnToEnLoaderAndExit( Epollaplasiazo6.class,level,case1,page,choice,fromwhereLoader,userId );
  }
  
  catch(Exception e)
  {
  }
 }
  
 if (event.getSource() == exithelpb)
  {
 clearhelp();
 enablebuttons();
}
if (event.getSource() == exitinstructionsb)
  {
 clearinstructions();
}
// Rereads the file each time, so the table includes tries written during play.
if (event.getSource() == historyb)
  {
 clearHistoryDisplay(1);
 displayHistory();
}
if (event.getSource() == newhistoryb)
  {
 // Clears the table, then overwrites the file with 18 rows of 0,0 and zeroes both arrays.
 clearHistoryDisplay(1);
 initialiseHistory(1);
}

    if (event.getSource() == playb)
   { 
// fromwhere 2 marks the play screen for the close handler.
fromwhere=2;
   // The decor is placed first; clearscreenForPlay then hides the choice screen and starts the
   // first problem.
   prepareScreenForplay();
   clearscreenForPlay();
 // Play and home stay disabled until a correct answer reaches clearScreenOfplay1, which re-enables
 // them.
 playb.setEnabled(false);
 homeb.setEnabled(false);
  }
  
    if (event.getSource() == homeb)
   { 
fromwhere=1;
 screenForChoices();

   }
if (event.getSource() == instructions1b&wait==false)
  {
   // wait is set here on the event thread before the thread starts, so a second click that arrives
   // afterwards is refused.
   wait=true;
   theinstruction=1;
   new Thread(new giveinstructions()).start();
  }
if (event.getSource() == instructions2b&wait==false)
{
   wait=true;
   theinstruction=2;
   new Thread(new giveinstructions()).start();
  }

if (event.getSource() == instructions3b)
{
   
  
  theinstruction=3;
   new Thread(new giveinstructions()).start();
}
if (event.getSource() == instructions4b&wait==false)
{
   wait=true;
  theinstruction=4;
   new Thread(new giveinstructions()).start();
}
if (event.getSource() == gob)
{
    // Each arrow press advances the help by one step, and the help runnable reads gostep to decide
    // which text to add. teacher1b resets the counter to 0.
    gostep=gostep+1;
  if (thesellection==1)
  {
    new Thread(new givehelp1a()).start();
  }
  else
  {
    new Thread(new givehelp1b()).start();
  }

}
if (event.getSource() == go2b)
{
    gostep2=gostep2+1;
  if (thesellection==1)
  {
    new Thread(new givehelp2a()).start();
  }
  else
  {
    new Thread(new givehelp2b()).start();
  }

}

if (event.getSource() == instructions5b)
{
   wait=true;
   theinstruction=5;
   new Thread(new giveinstructions()).start();
}
// A key types only when wait is false and a position is selected. Digits are appended until the
// position's cap in digitsofcase, while the enter key adds nothing and only rebuilds the text. For
// example, at the answer, 2, 8 and 0 give 280, and a fourth digit is ignored.
for (int i=0; i<11; i++)
{
 if (event.getSource() == button[i]&wait==false&postowrite>-1)
  {
  if ((i<10)&(alldigits[postowrite]<digitsofcase[postowrite]))
      {
      alldigits[postowrite]=alldigits[postowrite]+1;
        thedigit[postowrite][alldigits[postowrite]]=i;
      }
      String sinput=""; 
      for (int j=1; j<4; j++)
   {
    if (thedigit[postowrite][j]>-1)
        {
         sinput=sinput+Integer.toString(thedigit[postowrite][j]);
        
        }
   }
    // theAnswer takes the value of whichever position was typed. writenumber runs only when the
    // text changed, so a key pressed at the cap redraws nothing.
    if (sinput!="")
    { 
     theAnswer=Integer.valueOf(sinput);
     if (!sinput.equals(stofposition[postowrite])) writenumber(sinput);
    }
    stofposition[postowrite]=sinput;
    
    answerisgiven=true;
    // Enter at the answer position starts the check on its own thread, where ending compares
    // theAnswer with theRezult.
    if ((postowrite==0)&(i==10))
{
 
  new Thread(new ending()).start();
}
}
}
// Starts the first help path from step 0: input moves to the answer box, enter is disabled, and
// the explanation used depends on the selection.
if (event.getSource() == teacher1b&wait==false)
{
 
 
  clearhelp(); clearinstructions();
 thepro=1; 
 postowrite=0; button[10].setEnabled(false);
  gostep=0;
  
  if (thesellection==1)
  {
    new Thread(new givehelp1a()).start();
  }
  else
  {
    new Thread(new givehelp1b()).start();
  }
  hastakenhelp=true;
   
}
// Starts the second help path from step 0 of gostep2, again choosing the explanation by selection.
if (event.getSource() == teacher2b)
{
 
 clearhelp();
 clearinstructions(); 
 
  postowrite=0;  gostep2=0;
  if (thesellection==1)
  {
    new Thread(new givehelp2a()).start();
  }
  else
  {
     new Thread(new givehelp2b()).start();
  }
  hastakenhelp=true;   
} 

 // Switches to vertical write mode. postowrite -1 keeps the keypad idle until a box is clicked,
 // and the enter key stays off because only clicking the answer box turns it back on.
 if (event.getSource() == towriteb&wait==false)
{
  clearhelp();
  thepro=2;  
  towrite=true;
postowrite=-1; 
instructions5b.setEnabled(true);
button[10].setEnabled(false);
writemethod();
   
}  

  }
 
 
 /**
  * Converts a design rectangle to pixels in xpos, ypos, xwidth and yheight, truncating each value.
  * For example, with xpixel 1.4056 and ypixel 1.3477, (480, 0, 50, 50) becomes (674, 0, 70, 67).
  */
 public void findtheposition(int cx, int cy, int rwidth, int rheight)
 {
   xpos=(int)(cx*xpixel);
   ypos=(int)(cy*ypixel);
   xwidth=(int)(rwidth*xpixel);
   yheight=(int)(rheight*ypixel);
 }
 
  /**
   * Same scaling, for image sizes only; the results go to xIconWidth and yIconHeight.
   */
  public void findIconsizes(int rwidth, int rheight)
 {
   xIconWidth=(int)(rwidth*xpixel);
   yIconHeight=(int)(rheight*ypixel);
 }

 /**
  * Draws the next pair with weights taken from history. A tried multiplier j gets 2 slots plus 10
  * times its error rate, plus 10 times how far its tries fall below the most-tried multiplier,
  * each part truncated. For example, 3 successes in 4 tries with maxtries 8 gives 2+2 and then 5,
  * so 9 slots.
  */
 public void thenumbersToMultiply()
 {
  
  history.readhistoryfile();
  // Rows 10-18 hold the selection 2 results; copying them down makes the weights below use the
  // active selection.
  if (thesellection==2)
  {
   for (int i=1; i<10; i++)
   {
   tries[i]=tries[i+9];
   successes[i]=successes[i+9];
   }
  }
     // This holds the largest tries count over rows 1-9, so tries/maxtries falls in 0..1.
     int maxtries=0; 
     for (int i=1; i<10; i++)
   {
    if (maxtries<tries[i])
    {maxtries=tries[i];}
   }
  
    float [] probabilitynotcalled = new float[10];
 for (int i=1; i<10; i++)
   {
    if (maxtries>0)
    {probabilitynotcalled[i]=(float) tries[i]/maxtries;}
   else
   {probabilitynotcalled[i]=1;}
   }
  for (int i=1; i<10; i++)
  {
   probabilitycorrect[i]=2f;
   if (tries[i]>0)
   {
   probabilitycorrect[i]=(float) successes[i]/tries[i];}
   }
   
    for (int i=1; i<1000; i++)
  {
   siratochoice[i]=0;
  }
  int theno=0;
  for (int j=1; j<10; j++)
  {
   // 2 is stored exactly for untried multipliers, so this float comparison is reliable.
   if (probabilitycorrect[j]!=2)
   {
     int sira=2+(int) (10*(1-probabilitycorrect[j]));
     
     for (int i=1; i<sira+1; i++)
     {
       siratochoice[theno+i]=j;
     }
    theno=theno+sira;
    sira=(int) (10*(1-probabilitynotcalled[j]));
    for (int i=1; i<sira+1; i++)
    {
     siratochoice[theno+i]=j;
     
    }
    theno=theno+sira;
   }
   if (probabilitycorrect[j]==2)
   {
    // An untried multiplier gets a flat 15 slots, whereas tried ones get between 2 and 21.
    for (int i=1; i<16; i++)
    {
     siratochoice[theno+i]=j;
    }
    theno=theno+15;
   }
  }
  // Repeats until the pair differs from the previous one. Because the previous pair always equals
  // the current pair on entry, it draws at least once. Decades are 1-9, and units are 0 in
  // selection 1 or 1-9 in selection 2, so number2ofOp is 10-90 in steps of ten or 11-99 without a
  // zero units digit.
  Random randomGenerator=new Random();
  while ((number1ofOp==previousnumber1ofOp)&(number2ofOp==previousnumber2ofOp) ) 
  {
  int sira=randomGenerator.nextInt(theno)+1;
   number1ofOp=siratochoice[sira];
   decades2ofOp=randomGenerator.nextInt(9)+1;
   if (thesellection==2)
   {
    monades2ofOp=randomGenerator.nextInt(9)+1;
   }
   else
   {
    monades2ofOp=0;
   }
  number2ofOp=decades2ofOp*10+monades2ofOp;
  };
  previousnumber1ofOp=number1ofOp;
  previousnumber2ofOp=number2ofOp;
  // For example, 7 and 46 give theRezult 322.
  theRezult=number1ofOp*number2ofOp;
  
   
 }

/**
 * Switches all eleven keypad keys, the enter key included.
 */
public void buttonsenabled()
 {
      for  (int i=0; i<11; i++)
      button[i].setEnabled(true);
 }

 public void buttonsnotenabled()
 {
      for  (int i=0; i<11; i++)
      button[i].setEnabled(false);
 }

public void writeinstructions(int theinstructionno)
 { 
 
  for (int i=1; i<4; i++)
  {
   textlineLabel[i].setText("");
  }
 findtheposition(350,410,660,170);
 baseLabel.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(370,535,50,40);
exitinstructionsb.setBounds(xpos,ypos, xwidth, yheight); 
  if (theinstructionno==1)
   {
       textlineLabel[1].setText(" To write in a white or red position click on it");
       textlineLabel[2].setText(" and it will turn green. Then write the number you want ");
   }
  if (theinstructionno==2)
   {
       textlineLabel[1].setText(" To write in green position click on the numbers.");   
       textlineLabel[2].setText(" When you wr\u00e9te the answer in the green position, "); 
       textlineLabel[3].setText(" click the blue arrow , if it is enabled.");  
 
   }
   for (int i=1; i<4; i++)
  {
    findtheposition(350,420+(i-1)*35,650,35);
    textlineLabel[i].setBounds(xpos,ypos, xwidth, yheight);
  }
}

/**
 * Hides the board from writeinstructions by giving its labels and its exit button zero size.
 */
public void clearinstructions()
{
  for (int i=1; i<4; i++)
  {
    textlineLabel[i].setBounds(0,0, 0, 0);
  }
 baseLabel.setBounds(0,0, 0, 0);
  exitinstructionsb.setBounds(0,0, 0, 0);
   
}
/**
 * Hides every help element at zero size, restores the answer box to green and leaves write mode.
 * Index 0 of the label arrays is not touched, and texts stay set until the next help overwrites
 * them.
 */
public void clearhelp()
{
 for (int i=1; i<20; i++)
 {
   texthelpLabel[i].setBounds(0,0,0,0); 
   textbasenumLabel[i].setBounds(0,0,0,0);
   basenumLabel[i].setBounds(0,0,0,0);
 }
 solutionLabel.setBounds(0,0, 0, 0); 
 exithelpb.setBounds(0,0, 0, 0); 
 gob.setBounds(0,0, 0, 0); 
 go2b.setBounds(0,0, 0, 0); 
 arc1Label.setBounds(0,0, 0, 0); 
   arc2Label.setBounds(0,0, 0, 0); 
   answerOfOpLabel.setIcon(numberGIconL);
 towrite=false;
 instructions5b.setEnabled(false);
}

/**
 * Locks every input control while a help panel is open; the exit help button restores them through
 * enablebuttons.
 */
public void disablebuttons()
{
 buttonsnotenabled();
 instructions1b.setEnabled(false);
 instructions2b.setEnabled(false);
 instructions4b.setEnabled(false);
 instructions3b.setEnabled(false);
 instructions5b.setEnabled(false);
 teacher1b.setEnabled(false);
 teacher2b.setEnabled(false);
 towriteb.setEnabled(false);
}

/**
 * Restores the controls after help, enabling instructions4b and towriteb only for selection 2 and
 * instructions5b only in write mode.
 */
public void enablebuttons()
{
 buttonsenabled();
 instructions1b.setEnabled(true);
 instructions2b.setEnabled(true);
 if (towrite==true)
  {
   instructions5b.setEnabled(true);
  }
  
   instructions3b.setEnabled(true);
    if (thesellection==2)
  {
   instructions4b.setEnabled(true);
  }
  teacher1b.setEnabled(true);
  teacher2b.setEnabled(true);
  towriteb.setEnabled(false);
  if (thesellection==2)
  {
    towriteb.setEnabled(true);
  }
    
}
/**
 * Lays out the keypad and the problem row with short pauses, so the parts appear one after
 * another. On the first problem with sound on, it then plays the spoken prompt before unlocking
 * the controls and clearing wait.
 */
class writeoperation implements Runnable
{
 

 public void run()
 {
 
 // Key positions are scaled here directly because each key's x is computed from its index: keys
 // sit 59 design pixels apart from x 350, so the enter key starts near design x 940.
 int mx=(int)(350*xpixel); int my=(int)(610*ypixel);
    int xw=(int)(54*xpixel); int yh=(int)(40*ypixel);
     int  xpl=(int)(59*xpixel);
   try 
   {
 for (int i=0; i<11; i++)
  {  
  
    button[i].setBounds(mx+i*xpl, my-(int)(15*ypixel), xw, yh);
   }
   // The keypad stays disabled during the animation; the buttonsenabled call at the end is what
   // releases it.
   buttonsnotenabled(); 
   findtheposition(338,585,670,60);
   answersPanelLabel.setBounds(xpos,ypos,xwidth,yheight);
   findtheposition(330,103,430,70);
    operationPanel.setBounds(xpos,ypos,xwidth,yheight);
   Thread.sleep(500);
   findtheposition(350,113,70,50);
   num1OfOpLabel.setBounds(xpos,ypos, xwidth, yheight);
   textnum1OfOpLabel.setText(Integer.toString(number1ofOp));
    
  textnum1OfOpLabel.setBounds(xpos,ypos,xwidth,yheight); 
   
   Thread.sleep(100);
   findtheposition(440,118,45,38);
   operationLabel.setBounds(xpos,ypos,xwidth,yheight);operationLabel.setIcon(timesIcon);
  Thread.sleep(100);
   findtheposition(505,113,70,50);
   num2OfOpLabel.setBounds(xpos,ypos, xwidth, yheight);
   textnum2OfOpLabel.setText(Integer.toString(number2ofOp));
   textnum2OfOpLabel.setBounds(xpos,ypos,xwidth,yheight); 
 
  Thread.sleep(100);
   findtheposition(595,118,45,38);
   equalLabel.setBounds(xpos,ypos,xwidth,yheight);
   Thread.sleep(100);
   findtheposition(660,113,80,50);
    answerOfOpLabel.setBounds(xpos,ypos, xwidth, yheight);
    textanswerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
    
   // The answer box starts green and empty for each new problem.
   answerOfOpLabel.setIcon(numberGIconL);textanswerOfOpLabel.setText("");
 
 findtheposition(140,480,50,40);
 instructions1b.setBounds(xpos,ypos, xwidth, yheight); 
  
  findtheposition(290,480,50,40);
instructions2b.setBounds(xpos,ypos, xwidth, yheight);
 
  
  findtheposition(1020,480,50,40);
instructions3b.setBounds(xpos,ypos, xwidth, yheight); 
 
  
  findtheposition(1170,480,50,40);
  instructions4b.setBounds(xpos,ypos, xwidth, yheight);
   
  
  // The 4-second pause keeps input locked while the first-problem prompt plays.
  if ((withsound&firsttime))
   {
    Sound.play("Files/Sounds/writeanswerorbuttons.wav");
   Thread.sleep(4000);
    }
   instructions1b.setEnabled(true);
   instructions2b.setEnabled(true);
    instructions3b.setEnabled(true);
     if (thesellection==2)
     {instructions4b.setEnabled(true);}
      teacher1b.setEnabled(true);
      teacher2b.setEnabled(true);
     if (thesellection==2)
     {towriteb.setEnabled(true);}
      
      buttonsenabled();
      // wait is cleared only after the controls are enabled, so no keypad event is accepted before
      // the screen is complete.
      wait=false;
      firsttime=false;
    }  
   catch(Exception e)
 { 
 }
 }
}


public void writebasics()
{
 String string="";
  string="We will use a vertical way. We will write first the";
  findtheposition(350,260,680,35);
  texthelpLabel[2].setText(string);
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
  string="two-digit number and below the one-digit number.  ";
  findtheposition(350,295,680,35);
  texthelpLabel[3].setText(string);
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  string="Above of the digit of tens we will have the position C  ";
  findtheposition(350,330,680,35);
  texthelpLabel[4].setText(string);
  texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
  string="for carry and  down U, T, H for the result. ";
  findtheposition(350,365,680,35);
  texthelpLabel[5].setText(string);
  texthelpLabel[5].setBounds(xpos,ypos, xwidth, yheight);
  string="The positions C and H they may not need to be used. ";
  findtheposition(350,400,680,35);
  texthelpLabel[6].setText(string);
  texthelpLabel[6].setBounds(xpos,ypos, xwidth, yheight);
}

/**
 * Draws the vertical layout for typing: the operands, a rule, a white carry box above the tens and
 * white H, T, U boxes below, and computes the expected digits. Boxes 4-7 are the ones the mouse
 * listener lets the user select.
 */
public void writemethod()
 {
  String str=""; String st2=""; String st3="";
findtheposition(340,200,670,210);
solutionLabel.setBounds(xpos,ypos, xwidth, yheight);
findtheposition(350,360,50,40);
exithelpb.setBounds(xpos,ypos, xwidth, yheight);
exithelpb.setEnabled(true);
for (int i=0; i<20; i++)
{
 texthelpLabel[i].setBounds(0,0, 0, 0);
 texthelpLabel[i].setText("");
 textbasenumLabel[i].setText("");
}
st2="   x  "+Integer.toString(number1ofOp);
str=Integer.toString(decades2ofOp);
st3=Integer.toString(monades2ofOp);
findtheposition(450,210,30,35);
texthelpLabel[2].setText("C");
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(480,210,30,35);
 basenumLabel[4].setIcon(basenumIconW);
basenumLabel[4].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[4].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(480,245,30,35);
  textbasenumLabel[2].setText(str);
  textbasenumLabel[2].setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(515,245,30,35);
  textbasenumLabel[3].setText(st3);
  textbasenumLabel[3].setBounds(xpos,ypos, xwidth, yheight);
 
   findtheposition(460,280,90,35);
   textbasenumLabel[1].setText(st2);
  textbasenumLabel[1].setBounds(xpos,ypos, xwidth, yheight);
  
    findtheposition(445,320,120,4);
 basenumLabel[9].setIcon(blueIcon);
basenumLabel[9].setBounds(xpos,ypos, xwidth, yheight);
 
     findtheposition(515,330,30,35);
 basenumLabel[5].setIcon(basenumIconW);
basenumLabel[5].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[5].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(480,330,30,35);
 basenumLabel[6].setIcon(basenumIconW);
basenumLabel[6].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[6].setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(445,330,30,35);
 basenumLabel[7].setIcon(basenumIconW);
basenumLabel[7].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[7].setBounds(xpos,ypos, xwidth, yheight);
 
   findtheposition(450,365,30,35);
   texthelpLabel[3].setText("H");
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(485,365,30,35);
   texthelpLabel[4].setText("T");
  texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(520,365,30,35);
   texthelpLabel[5].setText("U");
  texthelpLabel[5].setBounds(xpos,ypos, xwidth, yheight);
     // Expected digits follow the column method: the units product first, its tens as the carry,
     // then the tens product plus the carry. For 7 x 46, 42 gives carry 4 and units 2, and 28+4=32
     // gives tens 2 and hundreds 3, that is 322.
     int theprom=number1ofOp*monades2ofOp;
  kratoumeno=theprom/10;
  monades=theprom%10;
  theprom=number1ofOp*decades2ofOp+theprom/10;
  decades=(theprom)%10;
  ekatontades=theprom/10;
  answerOfOpLabel.setIcon(numberWIconL);
  // No box is selected yet, so keys do nothing until one is clicked.
  postowrite=-1;

}

 /**
  * Starts a new problem: it draws the numbers, resets the per-problem flags and typed digits,
  * locks input and sets wait before writeoperation shows the problem. The digit reset covers slots
  * 1-3 of all ten positions, so leftovers from the last problem cannot reappear.
  */
 public void imagesrun()
 {
  thenumbersToMultiply();
  
   hastakenhelp=false;
   answerisgiven=false;
     instructions1b.setEnabled(false);
   instructions2b.setEnabled(false);
   instructions5b.setEnabled(false);
     instructions3b.setEnabled(false);
      instructions4b.setEnabled(false);
       teacher1b.setEnabled(false);
      teacher2b.setEnabled(false);
      towriteb.setEnabled(false);
      button[10].setEnabled(false);
 // postowrite 0 points the keypad at the answer, but wait keeps the keys dead until writeoperation
 // finishes.
 wait=true; teacheracted=false; postowrite=0;
    for (int i=0; i<10; i++)
  {
    alldigits[i]=0;
   }
   for (int i=0; i<10; i++)
   {
    thedigit[i][1]=-1;
    thedigit[i][2]=-1;
    thedigit[i][3]=-1;
    stofposition[i]="";
   }
   thepro=0;
 findtheposition(60,60,1250,350);
 pinakasLabel.setBounds(xpos,ypos, xwidth, yheight);
 
 
 new Thread(new writeoperation()).start();  
 }


/**
 * Moves the history table off-screen; any argument other than 1 does nothing.
 */
public void clearHistoryDisplay(int thelevel)
{
 if (thelevel==1)
   {
 for (int i=1; i<10;i++)
   {
      casePanel[i].setBounds(-400,0,50,50);
   caseLabel[i].setBounds(-400,0,50,50);
   numsuccessPanel[i].setBounds(-400,0,50,50);
   numsuccessLabel[i].setBounds(-400,0,50,50);
   successPanel[i].setBounds(-400,0,50,50);
   triesPanel[i].setBounds(-400,0,50,50);
  }
    textlineLabel[9].setBounds(-1000,0, 0, 0);
    explainPanel.setBounds(-1000,0,0,0);
    explainLabel.setBounds(-1000,0, 0, 0);
    infoPanel.setBounds(-1000,0,0,0); info1Label.setBounds(-1000,0,0,0);info2Label.setBounds(-1000,0,0,0);
  }
}

/**
 * Shows the choice screen. It hides the help, instruction and problem parts, covers the left and
 * right halves with the two background panels, and places the title, selection rows and history
 * buttons on top.
 */
public void screenForChoices()
    {
   clearHistoryDisplay(1);
  
playb.setEnabled(true);
 for (int i=1; i<4; i++)
 {
  textlineLabel[i].setBounds(0,0, 0, 0);
 }
  
   solutionLabel.setBounds(0,0, 0, 0);
   baseLabel.setBounds(0,0, 0, 0);
   exithelpb.setBounds(0,0, 0, 0); 
    exitinstructionsb.setBounds(0,0, 0, 0); 
   homeb.setBounds(0,0, 0, 0);
instructions1b.setBounds(0,0, 0, 0);
   
 instructions2b.setBounds(0,0, 0, 0);
 
 instructions3b.setBounds(0,0, 0, 0);
  instructions5b.setBounds(0,0, 0, 0);
  instructions4b.setBounds(0,0, 0, 0);
  gob.setBounds(0,0, 0, 0);
  go2b.setBounds(0,0, 0, 0);
operationPanel.setBounds(-1000,0,0,0);
num1OfOpLabel.setBounds(-1000,0,0,0);
  num2OfOpLabel.setBounds(-1000,0,0,0);
   textnum1OfOpLabel.setBounds(-1000,0,0,0);
 textnum2OfOpLabel.setBounds(-1000,0,0,0);answersPanelLabel.setBounds(-1000,0,0,0);
    for   (int i=0; i<11; i++)
    {
     button[i].setBounds(-1000,0, 0, 0);
    }
// A gray left half sits behind the title and selection rows, and a light-gray right half sits
// behind the history table.
backgroundPanel.setBounds(0,0,screenW/2,screenH);
backgroundPanel.setBackground(Color.gray);
historyPanel.setBackground(Color.lightGray);
historyPanel.setBounds(screenW/2,0,screenW/2,screenH);
findtheposition(800,20,150,30);
historyb.setBounds(xpos,ypos, xwidth, yheight);
findtheposition(970,20,250,30);
newhistoryb.setBounds(xpos,ypos, xwidth, yheight);
findtheposition(50,100,550,60);
TittleLabel.setBounds(xpos,ypos,xwidth,yheight);
findtheposition(50,110,550,40);
lineofTittleLabel[1].setBounds(xpos,ypos, xwidth, yheight);


  findtheposition(70,300,500,40);
 choosePanel.setBounds(xpos,ypos, xwidth, yheight);
  textchooseLabel.setBounds(xpos,ypos,xwidth,yheight);
   findtheposition(10,370,620,40);
 selection1Panel.setBounds(xpos,ypos, xwidth, yheight);
  textselection1Label.setBounds(xpos,ypos,xwidth,yheight);
  findtheposition(640,375,30,30);
 acceptLabel1.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(10,430,620,40);
 selection2Panel.setBounds(xpos,ypos, xwidth, yheight);
  textselection2Label.setBounds(xpos,ypos,xwidth,yheight);
   findtheposition(640,435,30,30);
  acceptLabel2.setBounds(xpos,ypos, xwidth, yheight);


playb.setEnabled(true);

    }
    
/**
 * Places the play decor, the help buttons and the home button, and enables play and home.
 */
public void prepareScreenForplay()
    {
  
  findtheposition(60,60,1250,350);
   pinakasLabel.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(10,90,50,50);
   teacher1b.setBounds(xpos,ypos, xwidth, yheight);
    findtheposition(10,150,50,50);
   teacher2b.setBounds(xpos,ypos, xwidth, yheight);
    findtheposition(10,210,50,50);
  towriteb.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(10,270,50,50);
  instructions5b.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(165,330,150,177);
   flowers1Label.setBounds(xpos,ypos,xwidth,yheight); 
    findtheposition(1020,330,193,177);
   flowers2Label.setBounds(xpos,ypos,xwidth,yheight); 
    findtheposition(120,450,250,250);
   table1Label.setBounds(xpos,ypos,xwidth,yheight); 
   findtheposition(1000,450,250,250);
   table2Label.setBounds(xpos,ypos,xwidth,yheight); 
    findtheposition(150,0,60,50);
  homeb.setBounds(xpos,ypos,xwidth, yheight);
   findtheposition(150,0,60,50);
  homeb.setBounds(xpos,ypos,xwidth, yheight);
  playb.setEnabled(true);
  homeb.setEnabled(true);
     // The wall covers the top 70 percent of the screen height and the floor covers the rest.
     wallPanelLabel.setBounds(0,0,screenW,(int)(0.7*screenH));
  floorPanelLabel.setBounds(0,(int)(0.7*screenH),screenW,(int)(0.3*screenH));
}

/**
 * Moves every choice-screen element far off-screen, then starts the first problem through
 * imagesrun.
 */
public void clearscreenForPlay()
 {
  clearHistoryDisplay(1);
 backgroundPanel.setBounds(-3000,0,0,0);
historyPanel.setBounds(-3000,0,0,0);
choosePanel.setBounds(-3000,0,0,0);textchooseLabel.setBounds(-3000,0,0,0);
selection1Panel.setBounds(-3000,0,0,0);textselection1Label.setBounds(-3000,0,0,0);
selection2Panel.setBounds(-3000,0,0,0);textselection2Label.setBounds(-3000,0,0,0);
acceptLabel1.setBounds(-3000,0,0,0);
 acceptLabel2.setBounds(-3000,0,0,0); TittleLabel.setBounds(-1000,0,0,0);
  for  (int i=1; i<5; i++)
   {lineofTittleLabel[i].setBounds(-1000,0, 0, 0);}
historyb.setBounds(-400,0,0,0);
newhistoryb.setBounds(-400,0,0,0);
imagesrun();
}
    
    /**
     * Zeroes rows 1-18 in memory and writes 18 lines of 0,0, replacing the file's content. The
     * file is closed only when numcloseb is 1, which every shown caller passes.
     */
    public void initialiseHistory(int numcloseb)
 
    {
     for (int i=1; i<19; i++)
   {
    successes[i]=0;
    tries[i]=0;
   }
  
       HistoryData h=new HistoryData();
 
    h.openfile();
   for (int i=1; i<19; i++)
   {
    h.addRecord(0,0);
   }
       
       if (numcloseb==1)
       {
        h.closefile();
       }
 
   }
   
/**
 * Records one try for the multiplier, plus a success when theflag is 1, and rewrites all 18 rows.
 * The file is reread first, so rows 1-9 hold selection 1 again after any copy-down; in selection
 * 2, multiplier 7 maps to row 16. If the open fails, the counts change only in memory.
 */
public void Dealwritehistoryfile(int theflag, int thenumber)
{
  history.readhistoryfile();
 HistoryData h= new HistoryData(); 
  int k=thenumber;
 if (thesellection==2)
 {k=9+thenumber;}
 h.openfile();
 tries[k]=tries[k]+1;
 if  (theflag==1)
 {successes[k]=successes[k]+1;}
 for (int i=1; i<19; i++)
 {
   h.addRecord(tries[i],successes[i]);
 }
 h.closefile();
}
   
   /**
    * Shows one row per multiplier: its label, a successes / tries count, a yellow bar for tries
    * and a green bar whose width is the success share. Any failure turns the row's bar red. For
    * example, 3 of 4 gives a red bar with a green part 0.75 of its width, and an untried row shows
    * 0 / 0 on yellow with no green part.
    */
   public void displayHistory()
    {
     
     for (int i=1; i<19;i++)
     {
      // Zeroing first means rows missing from the file show as 0.
      tries[i]=0;
      successes[i]=0;
      }

      history.readhistoryfile();
     if (thesellection==2)
   {
    for (int i=1; i<10;i++)
    {
     tries[i]=tries[i+9];
     successes[i]=successes[i+9];
    }
   }
  findtheposition(830,60,120,30);
   explainPanel.setBounds(xpos,ypos,xwidth,yheight);
    explainLabel.setBounds(xpos,ypos, xwidth, yheight);
    
    // Rows are 60 design pixels apart, so row 9 sits 480 design pixels below row 1.
    int yshift=(int)(60f*ypixel);
    fontSize=(int)(24f*xpixel);
    for (int i=1; i<10;i++)
   {
   findtheposition(690,100,130,40);
   casePanel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   findtheposition(690,100,130,40);
   caseLabel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   findtheposition(830,100,120,40);
   numsuccessPanel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   String sr=Integer.toString(successes[i]);String srr=Integer.toString(tries[i]);
   numsuccessLabel[i].setFont(new Font("Serif",Font.BOLD, fontSize));
   String str1=sr+" / "+srr+" ";
   numsuccessLabel[i].setText(str1);
   numsuccessLabel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   findtheposition(960,100,350,40);
   triesPanel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   successPanel[i].setBounds(-1000,0,0,0);
   triesPanel[i].setBackground(Color.yellow);
   if (tries[i]>0)
   {
    float f1=successes[i];
     float f2=tries[i]; 
    if (f2>f1)
    {triesPanel[i].setBackground(Color.red);}
    float f3=f1/f2;
    // xwidth is overwritten with the green width; this works only because findtheposition sets it
    // again before its next use.
    xwidth=(int) (f3*xwidth);
    
   successPanel[i].setBounds(xpos,ypos+(i-1)*yshift,xwidth,yheight);
   }
  }
  findtheposition(720,660,800,40);
  // The legend states which second factors the rows count for the current selection.
  textlineLabel[9].setText("a is a multiple of  10 from 10-90");
  if (thesellection==2)
  {textlineLabel[9].setText("a is a number from 11 - 99");}
  textlineLabel[9].setBounds(xpos,ypos,xwidth,yheight);
}

public void readhistory()
{
 history.readhistoryfile();
}  
   
   
   
  /**
   * Clears typed digits of positions 1-9 and hides the vertical layout. Position 0 and the third
   * digit slot are left as they are, because imagesrun clears them for the next problem.
   */
  public void initialisevariables()
  {
   for (int i=1; i<10; i++)
  {
    alldigits[i]=0;
   }
    for (int i=1; i<10; i++)
   {
    thedigit[i][1]=-1;
    thedigit[i][2]=-1;
    stofposition[i]="";
   }
   
    for (int i=0; i<20; i++)
   {
     textbasenumLabel[i].setText("");
   }
   lineLabel.setBounds(-1000,0,0,0);
   for (int i=0; i<20; i++)
   {
      basenumLabel[i].setBounds(-1000,0,0,0);
      textbasenumLabel[i].setBounds(-1000,0,0,0);
   }
   arc1Label.setBounds(-1000,0,0,0);
   arc2Label.setBounds(-1000,0,0,0);
    for (int i=0; i<20; i++)
   {
      basenumLabel[i].setBounds(-1000,0,0,0);
      textbasenumLabel[i].setBounds(-1000,0,0,0);
   }
  }
  
    /**
     * Removes the finished problem and re-enables play and home, so the next problem starts only
     * when play is pressed.
     */
    public void clearScreenOfplay1()
  {
    operationPanel.setBounds(-1000,0,0,0);
    num1OfOpLabel.setBounds(-1000,0,0,0);
    num2OfOpLabel.setBounds(-1000,0,0,0);
   textnum1OfOpLabel.setBounds(-1000,0,0,0);textnum2OfOpLabel.setBounds(-1000,0,0,0);
   operationLabel.setBounds(-1000,0,0,0); equalLabel.setBounds(-1000,0,0,0); 
   answerOfOpLabel.setBounds(-1000,0,0,0);textanswerOfOpLabel.setBounds(-1000,0,0,0);
    initialisevariables();
    playb.setEnabled(true);
    homeb.setEnabled(true);
    givenanswerLabel.setBounds(-1000,0,0,0);
    textgivenanswerLabel.setBounds(-1000,0,0,0);
  }
  
  

/**
 * Runs on its own thread. A correct answer without help counts as a success. A correct answer
 * after help is not recorded at all. A wrong answer records a failed try, unless it has three digits
 * and writenumber recorded it when its last digit was typed, and leaves the problem on screen.
 */
class ending implements Runnable
{
 public void run()
 {
  try
  {
  
  clearhelp();
  clearinstructions();
 if (theAnswer==theRezult)
  { 
   if (hastakenhelp==false)
   {
      
      Dealwritehistoryfile(1,number1ofOp);
      Sound.play("Files/Sounds/bravo.wav"); 
      }
   else
   { Sound.play("Files/Sounds/correct.wav");}
     // Every control is locked after a correct answer, so nothing can be typed before the problem
     // is removed.
     teacher1b.setEnabled(false);
      teacher2b.setEnabled(false);
      towriteb.setEnabled(false);
    
     instructions1b.setEnabled(false);
   instructions2b.setEnabled(false);
    instructions3b.setEnabled(false);
    instructions4b.setEnabled(false);
    instructions5b.setEnabled(false);
    buttonsnotenabled();
   Thread.sleep(1500);
   // The 1.5-second pause keeps the solved problem visible before it is removed.
   clearScreenOfplay1();
  }
  if (theAnswer!=theRezult)
  {
   answerOfOpLabel.setIcon(numberRIconL);
if (alldigits[0]<3) Dealwritehistoryfile(2,number1ofOp);
  }
 
  }
  catch(Exception e)
  {
  } 
 }
}

/**
 * Explains selection 1 by counting tens, one step per gostep; step 0 locks input and opens the
 * panel. For 7 x 40, step 2 shows 40 is 4 tens, step 3 shows 7 x 4 tens = 28 tens, and step 4
 * shows 28 tens are 280 units and disables the arrow. For multiplier 1, step 1 states the result
 * and stops.
 */
class givehelp1a implements Runnable
//to teacher
{
 public void run()
 {
 try
  {
    String str="",str1="",str2="",st4="";
  if (gostep==0)
  {
  disablebuttons();
  findtheposition(340,250,670,400);
  solutionLabel.setBounds(xpos,ypos, xwidth, yheight);
  solutionLabel.revalidate();
  solutionLabel.getParent().repaint();
  findtheposition(350,580,50,40);
  exithelpb.setBounds(xpos,ypos, xwidth, yheight);
  exithelpb.setEnabled(true);
  gob.setEnabled(true);
   findtheposition(410,580,50,40);
  gob.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(470,580,660,40); 
  texthelpLabel[1].setText("Click the arrow if it is enabled."); 
  texthelpLabel[1].setBounds(xpos,ypos, xwidth, yheight);
  }
  if (gostep==1)
  {
   if (number1ofOp==1)
   {

 str1="When we multiply a number by 1, the result ";
  findtheposition(350,260,660,35);
  texthelpLabel[2].setText(str1);
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
  str=Integer.toString(number2ofOp);
  str1="is the numbers, in this case the result is "+str;
  findtheposition(350,295,660,35);
  texthelpLabel[3].setText(str1);
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  gob.setEnabled(false);
 }    
  else 
  {
   str1="We will first find how many tens is the result ";
  findtheposition(350,260,660,35);
  texthelpLabel[2].setText(str1);
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
  }
 } 
 if (gostep==2)
  {
 
   str=Integer.toString(number2ofOp); 
   st4=Integer.toString(number2ofOp/10);
   str1="  "+str+" is "+st4+" tens ";
  findtheposition(350,295,660,35);
  texthelpLabel[4].setText(str1);
  texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
 } 
 if (gostep==3)
 {
  
   // number2ofOp is a multiple of ten in selection 1, so the division is exact: 7*40/10 = 28.
   int k=number1ofOp*number2ofOp/10;
   str2=Integer.toString(k); 
   st4= Integer.toString(number1ofOp);
   str=Integer.toString(number2ofOp/10); 
   str1="and the answer is";
   findtheposition(350,330,660,35);
   texthelpLabel[5].setText(str1);
   texthelpLabel[5].setBounds(xpos,ypos, xwidth, yheight);
   str1=st4+" x "+str+" tens = "+str2+" tens ";
   findtheposition(450,365,660,35);
   texthelpLabel[6].setText(str1);
   texthelpLabel[6].setBounds(xpos,ypos, xwidth, yheight);
   }
  if (gostep==4 )
   {
    int k=number1ofOp*number2ofOp/10; 
    str=Integer.toString(k);
    str2=Integer.toString(number1ofOp*number2ofOp); 
    str1=str+" tens are  "+str2+" units ";
    findtheposition(350,400,660,35);
    texthelpLabel[7].setText(str1);
    texthelpLabel[7].setBounds(xpos,ypos, xwidth, yheight);    
    gob.setEnabled(false);
   }
} catch (Exception e)
{ 
 }
 }

}
 
 /**
  * Explains selection 2 by splitting the second factor into tens and units. stsolution grows
  * across steps, so the steps must run in order from 0. For 7 x 46, the line ends as 7 x 46 = 7 x
  * (40 + 6) = 7 x 40 + 7 x 6 = 280 + 42 = 322, and step 6 disables the arrow.
  */
 class givehelp1b implements Runnable
//to teacher 
  {
 public void run()
 {
 try
  {
  String str="",str1="",str2="",st4="";
  if (gostep==0)
  {
   
   // stsolution is reset at step 0 because every later step appends to it.
   stsolution="";
  disablebuttons();
  findtheposition(340,250,670,400);
  solutionLabel.setBounds(xpos,ypos, xwidth, yheight);
  solutionLabel.revalidate();
  solutionLabel.getParent().repaint();
  findtheposition(350,580,50,40);
  exithelpb.setBounds(xpos,ypos, xwidth, yheight);
  exithelpb.setEnabled(true);
  gob.setEnabled(true);
   findtheposition(410,580,50,40);
  gob.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(470,580,660,40); 
  texthelpLabel[1].setText("Click the arrow if it is enabled."); 
  texthelpLabel[1].setBounds(xpos,ypos, xwidth, yheight);
  }  
  if (gostep==1)
  {
   str1=Integer.toString(number2ofOp);
   int deka=10*decades2ofOp;
   st4=Integer.toString(deka);
  str2=Integer.toString(monades2ofOp);
  str1="We write the number "+str1+" as "+st4+" + "+str2;
  findtheposition(350,260,660,35);
  texthelpLabel[2].setText(str1);
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
 } 
 if (gostep==2)
  {
  str1="We have ";
  findtheposition(350,295,660,35);
  texthelpLabel[3].setText(str1);
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  str=Integer.toString(number1ofOp);
   String str3=Integer.toString(number2ofOp);
   stsolution=str+" x "+str3+" = "; 
   int deka=10*decades2ofOp;
   st4=Integer.toString(deka);
   str2=Integer.toString(monades2ofOp); 
   str1=Integer.toString(number1ofOp);
   stsolution=stsolution+str1+" x ( "+st4+" + "+str2+")"+" = ";
   findtheposition(400,330,660,35);
   texthelpLabel[4].setText(stsolution);
   texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
} 
 if (gostep==3)
 {
   int deka=10*decades2ofOp;
   st4=Integer.toString(deka);
   str1=Integer.toString(number1ofOp) +" with  "+st4;
   str1="We multiply "+str1;
   findtheposition(350,365,660,35);
   texthelpLabel[6].setText(str1);
   texthelpLabel[6].setBounds(xpos,ypos, xwidth, yheight);
   // The arcs link the multiplier to the 40 and then to the 6 of the split.
   findtheposition(490,320,55,20);
   arc1Label.setBounds(xpos,ypos, xwidth, yheight);
   str=Integer.toString(number1ofOp) +" x ";
   str2=str+st4;
   stsolution=stsolution+" "+str2+" + ";
   texthelpLabel[4].setText(stsolution);
   }
  if (gostep==4 )
   {
    str1=Integer.toString(number1ofOp) +" with  "+Integer.toString(monades2ofOp);
    str1="we multiply "+str1;
    findtheposition(350,400,660,35);
    texthelpLabel[7].setText(str1);
    texthelpLabel[7].setBounds(xpos,ypos, xwidth, yheight);  
   findtheposition(490,310,100,30);
   arc2Label.setBounds(xpos,ypos, xwidth, yheight);
    str=Integer.toString(number1ofOp) +" x "+ Integer.toString(monades2ofOp);
    stsolution=stsolution+""+str+" = ";
    texthelpLabel[4].setText(stsolution);
  }
 if (gostep==5)
  {
    str1=Integer.toString(number1ofOp*decades2ofOp*10);
   stsolution=stsolution+" "+str1+" + "; 
   str=Integer.toString(number1ofOp*monades2ofOp);
   stsolution=stsolution+str+" = ";  
   texthelpLabel[4].setText(stsolution);
  }
 if (gostep==6 )
  {
   
    str1=Integer.toString(number1ofOp*number2ofOp);
   stsolution=stsolution+""+str1;
   texthelpLabel[4].setText(stsolution);
   gob.setEnabled(false);
  }
} catch (Exception e)
{ 
 }
 }
}


/**
 * Walks through the column method for selection 2. Step 0 writes the introduction, step 1 draws
 * the columns with yellow carry and result boxes, and steps 2-6 fill them. For 7 x 46, 42 gives
 * units 2 and carry 4, then 28 plus 4 gives 32, so 2 goes to tens and 3 to hundreds.
 */
class givehelp2b implements Runnable
{
 
 public void run()
 {
  try
  {
  String str1="", str2="", str="";
  
  if (gostep2==0) 
  {
    disablebuttons();
   findtheposition(340,250,670,450);
   solutionLabel.setBounds(xpos,ypos, xwidth, yheight);
   findtheposition(350,640,50,40);
  exithelpb.setBounds(xpos,ypos, xwidth, yheight);
   exithelpb.setEnabled(true);  
   go2b.setEnabled(true);
  findtheposition(410,640,50,40);
  go2b.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(470,645,660,40); 
  texthelpLabel[1].setText("Click the arrow if it is enabled."); 
  texthelpLabel[1].setBounds(xpos,ypos, xwidth, yheight);
  writebasics();
  }
if (gostep2==1)
  {
  for (int i=0; i<20; i++)
 {
 texthelpLabel[i].setBounds(0,0, 0, 0);
 texthelpLabel[i].setText("");
 textbasenumLabel[i].setText("");
 }
 str2="   x  "+Integer.toString(number1ofOp);
 str1=Integer.toString(decades2ofOp);
 str=Integer.toString(monades2ofOp);
 findtheposition(450,260,30,35);
 texthelpLabel[2].setText("C");
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(480,260,30,35);
basenumLabel[1].setIcon(basenumIconY);
basenumLabel[1].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[1].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(480,295,30,35);
  textbasenumLabel[2].setText(str1);
  textbasenumLabel[2].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(515,295,30,35);
  textbasenumLabel[3].setText(str);
  textbasenumLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  
  findtheposition(460,330,90,35);
   textbasenumLabel[4].setText(str2);
  textbasenumLabel[4].setBounds(xpos,ypos, xwidth, yheight);
   findtheposition(445,370,120,4);
   basenumLabel[9].setIcon(blueIcon);
basenumLabel[9].setBounds(xpos,ypos, xwidth, yheight);
 
     findtheposition(515,380,30,35);
 basenumLabel[5].setIcon(basenumIconY);
basenumLabel[5].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[5].setBounds(xpos,ypos, xwidth, yheight);
findtheposition(480,380,30,35);
 basenumLabel[6].setIcon(basenumIconY);
basenumLabel[6].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[6].setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(445,380,30,35);
 basenumLabel[7].setIcon(basenumIconY);
basenumLabel[7].setBounds(xpos,ypos, xwidth, yheight);
textbasenumLabel[7].setBounds(xpos,ypos, xwidth, yheight);
 
   findtheposition(450,415,30,35);
   texthelpLabel[3].setText("H");
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(485,415,30,35);
   texthelpLabel[4].setText("T");
  texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
 findtheposition(520,415,30,35);
   texthelpLabel[5].setText("U");
  texthelpLabel[5].setBounds(xpos,ypos, xwidth, yheight);
 
 
 }
 if (gostep2==2)
 { str1="We multiply "+Integer.toString(number1ofOp)+"  with "+Integer.toString(monades2ofOp)+
 " and we find "+Integer.toString(number1ofOp*monades2ofOp); 
 texthelpLabel[6].setText(str1);
   findtheposition(350,445,600,35);
  texthelpLabel[6].setBounds(xpos,ypos, xwidth, yheight);
  }
 if (gostep2==3)
 { int k;
 str2=Integer.toString(number1ofOp*monades2ofOp%10);
 str1="We write  "+str2+" at units ";
 k=number1ofOp*monades2ofOp/10;
  if (k>0)
  { str=Integer.toString(k);
   str1=str1+" and "+str+" at carry"; 
   textbasenumLabel[1].setText(str);
}
textbasenumLabel[5].setText(str2);
  texthelpLabel[7].setText(str1);
   findtheposition(350,480,600,35);
  texthelpLabel[7].setBounds(xpos,ypos, xwidth, yheight);  
  }
 if (gostep2==4)
 { str1="We multiply "+Integer.toString(number1ofOp)+" with "+Integer.toString(decades2ofOp)+
 " and we find  "+Integer.toString(number1ofOp*decades2ofOp); 
 ycoor=ycoor+35;
 texthelpLabel[8].setText(str1);
   findtheposition(350,515,600,35);
  texthelpLabel[8].setBounds(xpos,ypos, xwidth, yheight);
  }
// Without a carry there is nothing to add, so gostep2 is bumped and step 6 runs in the same press;
// its line then sits at design y 550 instead of 585. For example, 3 x 21 has no carry and gives
// tens 6.
if (gostep2==5)
 {
 ycoor=515;
 int k=number1ofOp*decades2ofOp;
 str2=Integer.toString(k);
 k=number1ofOp*monades2ofOp/10;
  String memory=Integer.toString(k);
 // For example, with 7 x 46, 7 x 4 = 28, and adding carry 4 gives 32.
 str=Integer.toString(number1ofOp*decades2ofOp+number1ofOp*monades2ofOp/10);
  if (k>0)
  {
   ycoor=ycoor+35;
   str1="We add  "+str2+" with "+memory+" and we find "+str;
  texthelpLabel[9].setText(str1);
   findtheposition(350,ycoor,600,35);
  texthelpLabel[9].setBounds(xpos,ypos, xwidth, yheight);
  }
  else
  {
   gostep2=gostep2+1;
  }
 
 }
if (gostep2==6)
 {
// total%10 goes to tens and total/10 to hundreds; for 32 that is 2 and 3.
int k=number1ofOp*monades2ofOp/10;
 int total=number1ofOp*decades2ofOp+k;
 str2=Integer.toString(total%10); 
 str1="We write  "+str2+" at tens ";
 k=total/10;
 String memory=Integer.toString(k);
  if (k>0)
  {
   str1=str1+" and "+memory+" at hundreds";
  }
  ycoor=ycoor+35;
   texthelpLabel[10].setText(str1);
   findtheposition(350,ycoor,600,35);
  texthelpLabel[10].setBounds(xpos,ypos, xwidth, yheight);
  textbasenumLabel[6].setText(str2);
    if (k>0)
  {
  textbasenumLabel[7].setText(memory);
  }
  go2b.setEnabled(false); 
  
 }
 }catch (Exception e)
 { 
 }
}
}

 
 
 
 /**
  * Plays the sound chosen by theinstruction with all input locked, then waits 3 to 8 seconds
  * depending on the instruction. After that it unlocks the controls that fit the selection and
  * write mode and clears wait.
  */
 class giveinstructions implements Runnable
//for all instructions
 {
 public void run()
 {
 
  // wait is set inside the thread as well, so it holds for every caller that starts this runnable.
  wait=true;
  try
   {
    buttonsnotenabled(); 
 instructions1b.setEnabled(false);
instructions2b.setEnabled(false);
 instructions3b.setEnabled(false);
  instructions4b.setEnabled(false);
   instructions5b.setEnabled(false);
    teacher1b.setEnabled(false);
      teacher2b.setEnabled(false);
      towriteb.setEnabled(false);
  Thread.sleep(100);
  if (theinstruction==1)
   {
    Sound.play("Files/Sounds/towritenumberwithenter.wav");
   Thread.sleep(8000);
    }
 if (theinstruction==2)
  {
    Sound.play("Files/Sounds/todelete.wav");
    Thread.sleep(3300);
}
 if (theinstruction==3)
   {
    Sound.play("Files/Sounds/helpfromteachers.wav");
    Thread.sleep(3000);
    }
  if (theinstruction==4)
   {
    Sound.play("Files/Sounds/towriteinstructions.wav");
Thread.sleep(4500);
   }
    if (theinstruction==5)
   {
   Sound.play("Files/Sounds/towriteat.wav");
Thread.sleep(7000);
   }
 instructions1b.setEnabled(true);
instructions2b.setEnabled(true);
 instructions3b.setEnabled(true);
  if (thesellection==2)
  { instructions4b.setEnabled(true);}
  buttonsenabled();
  if (towrite==true)
  { instructions5b.setEnabled(true);}
    teacher1b.setEnabled(true);
      teacher2b.setEnabled(true);
      if (thesellection==2)
      {towriteb.setEnabled(true);}
    wait=false;
  }  
  catch(Exception e)
   {
   } 
    // Clearing wait again after the try block means it ends false even when the block throws.
    wait=false;
  }
  }
  

/**
 * Handles clicks on the selection circles, the sound circles, the answer box and boxes 4-7.
 */
class theMouseListener extends MouseInputAdapter 
   {
  public void mouseClicked (MouseEvent event)
  {
   // A selection changes only when the other one is clicked, and the history table is hidden
   // because it showed the previous selection's rows.
   if ((event.getSource()==acceptLabel1)&(thesellection==2))
  {
   acceptLabel1.setIcon(circledotIcon);
   acceptLabel2.setIcon(circleWIcon);
   thesellection=1;
   clearHistoryDisplay(1);
  }
if ((event.getSource()==acceptLabel2)&(thesellection==1))
  {
  
   acceptLabel1.setIcon(circleWIcon);
   acceptLabel2.setIcon(circledotIcon);
   thesellection=2;clearHistoryDisplay(1);
  }
  for (int i=4; i<8; i++)
  {
   if (event.getSource()==textbasenumLabel[i])
     {
   // Leaving an empty box resets it to white, and leaving the answer when its text does not equal
   // theRezult marks it red. The clicked box turns green, becomes the keypad target and loses its
   // last digit through deletedigit.
   if ((postowrite>0)&&(stofposition[postowrite]==""))
      {
      basenumLabel[postowrite].setIcon(basenumIconW);
      }   
      if ((postowrite==0)&&(!Integer.toString(theRezult).equals(stofposition[postowrite])))
      { 
      answerOfOpLabel.setIcon(numberRIconL);
    }
    basenumLabel[i].setIcon(basenumIconG);
    postowrite=i;
    deletedigit();
     }
  }
    // Selecting the answer box unlocks the keypad and the enter key, which is how write mode
    // returns to typing the final result.
    if (event.getSource()==answerOfOpLabel)
    {
     if ((postowrite>0)&&(stofposition[postowrite]==""))
      {
     basenumLabel[postowrite].setIcon(basenumIconW);
      }
     buttonsenabled();
     button[10].setEnabled(true);
      postowrite=0;
      deletedigit();
      answerOfOpLabel.setIcon(numberGIconL);
    }
if (event.getSource()==circle1Label)
 {
  circle1Label.setIcon(circledotIcon);
  circle2Label.setIcon(circleWIcon);
  withsound=true;
 }
if (event.getSource()==circle2Label)
 {
  circle1Label.setIcon(circleWIcon);
  circle2Label.setIcon(circledotIcon);
  withsound=false;
 }
 }
   
 public void mousePressed(MouseEvent e)
 {}
public void mouseReleased(MouseEvent e)
{}
public void mouseEntered(MouseEvent e)
{}
public void mouseExited(MouseEvent e)
{}
  } 

/**
 * Reads and writes the history file as one tries,successes line per row. Reads fill this frame's
 * tries and successes from row 1, and a missing file or one with no data lines is replaced by 18
 * zero rows.
 */
class HistoryData   {

 // output file opening
 private Formatter output;

 /**
  * Opening for writing replaces the file's content. On any failure, output is null, addRecord then
  * writes nothing, and 1 is returned.
  */
 public int openfile() {
  try {
   final File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
   output = new Formatter(dataFile);
     return 0;
  } catch (Exception e)  {// catch all the exceptions
   output=null;
   return 1;
  }
 } // end method openfile

 // close the file output (writing)
 public void closefile()  {
  if (output != null) {
   output.close();
   output=null;
  }
 } // end method closefile

 /**
  * A file that cannot be found leaves input null and returns 1.
  */
 public int openfileRead() {
  try {
   final File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
   input = new Scanner( dataFile, "UTF-8" );
     return 0;
  } catch (final FileNotFoundException e) {
   input=null;
   return 1;
  }
 } 

 // close the file input(reading)
 public void closefileRead()  {
  if (input != null)  {
   input.close();
   input=null;
  }
 }

 public void readhistoryfile() {
  if (openfileRead() == 0) {
   readRecords();
   closefileRead();
  } else {
   initialiseHistory(1);
  }
} // end method readhistoryfile

 public void writehistoryfile(final int howmanyrecords) {
  openfile();
  for (int i=1; i<howmanyrecords; i++) {
    addRecord(tries[i], successes[i]);
  }
  closefile();
 }

 
 // read records from file
 public void readRecords()  {
 // Each non-empty line takes the next row, even when it has no comma; such a line leaves that row
 // unchanged. For example, 3,2 as the first data line sets tries[1] to 3 and successes[1] to 2.
 String str=""; int j=0;
  if (input == null) {
   initialiseHistory(1);
   return;
  }
  while ( input.hasNextLine()) { str=input.nextLine(); if (str.length()==0) continue; 
     j++;
    int p=str.indexOf(',');if (p<0) continue;
      tries[j]=Integer.parseInt(str.substring(0,p).trim());
      successes[j]=Integer.parseInt(str.substring(p+1).trim());
   
 }
  // No data line at all means an empty file, which is reset to zeros.
  if (j==0) initialiseHistory(1);
} // end method readRecords

 // add records to file
 public void addRecord(final int tr, final int su){
  try {
    if (output == null) return;
    // %n writes the platform line separator, which hasNextLine splits on when the file is read
    // back.
    output.format("%d,%d%n", tr, su );
  } catch (final Exception e) {
   JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n" + e.toString());
  } 
 } // end method addRecord

 } // end class HistoryData


/**
 * Second help path for selection 1: multiply by the tens digit, then append a zero. For 7 x 40,
 * step 1 shows 7 x 4 =, step 2 completes it as 28, and step 3 pauses half a second and then shows
 * 7 x 40 = 280.
 */
class givehelp2a implements Runnable
{

 public void run()
 {
 try
  {
     String st3="",str1="", str="", st="";
 
      if (gostep2==0)
  {
  disablebuttons();
  findtheposition(340,250,670,400);
  solutionLabel.setBounds(xpos,ypos, xwidth, yheight);
  solutionLabel.revalidate();
  solutionLabel.getParent().repaint();
  findtheposition(350,580,50,40);
  exithelpb.setBounds(xpos,ypos, xwidth, yheight);
   exithelpb.setEnabled(true);  
   go2b.setEnabled(true);
  findtheposition(410,580,50,40);
  go2b.setBounds(xpos,ypos, xwidth, yheight);
  findtheposition(470,580,660,40); 
  texthelpLabel[1].setText("Click the arrow if it is enabled."); 
  texthelpLabel[1].setBounds(xpos,ypos, xwidth, yheight);
  }
  if (gostep2==1)
  {
   
   str= Integer.toString(number1ofOp);
    st=Integer.toString(number2ofOp/10); 
    str1="To find the result, we do the multiplication ";
  findtheposition(350,260,660,35);
  texthelpLabel[2].setText(str1);
  texthelpLabel[2].setBounds(xpos,ypos, xwidth, yheight);
  str1=str+" x "+st+" = ";
   findtheposition(450,295,660,35);
  texthelpLabel[3].setText(str1);
  texthelpLabel[3].setBounds(xpos,ypos, xwidth, yheight);
 } 
 if (gostep2==2)
  {
   
    str= Integer.toString(number1ofOp);
    str1=Integer.toString(number2ofOp/10); 
   int k=number1ofOp*number2ofOp/10;
   String str2=Integer.toString(k); 
   
  str1=str+" x "+str1+" = "+str2;
  texthelpLabel[3].setText(str1);
 } 
 if (gostep2==3 )
  {
   str1="and at the end of the result we put 0";
   findtheposition(350,330,660,35);
   texthelpLabel[4].setText(str1);
   texthelpLabel[4].setBounds(xpos,ypos, xwidth, yheight);
   // The arrow is disabled before the pause, so no further press starts another step meanwhile.
   go2b.setEnabled(false);
   Thread.sleep(500);
   str= Integer.toString(number1ofOp);
  st=Integer.toString(number2ofOp);
  st3=Integer.toString(number1ofOp*number2ofOp); 
  str1=str+" x "+st+" = "+st3;
  findtheposition(450,365,660,35);
  texthelpLabel[5].setText(str1);
  texthelpLabel[5].setBounds(xpos,ypos, xwidth, yheight);
 }
 }catch (Exception e)
 { 
 }
}
}


}

import java.io.File;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Starts playing a WAV file and returns at once; the callers sleep for the clip's length
 * themselves. Every exception is caught and ignored, so a missing file or a machine without a
 * sound device never stops the caller's Runnable half way.
 */
class Sound
{
 public static void play(String path)
 {
  try
  {
   final Clip clip=AudioSystem.getClip();
   // Closing on STOP frees the line when the clip ends, since play keeps no reference to the clip.
   clip.addLineListener(new LineListener()
   {
    public void update(LineEvent event)
    {
     if (event.getType()==LineEvent.Type.STOP)
     {clip.close();}
    }
   }
   );
   clip.open(AudioSystem.getAudioInputStream(new File(path)));
   clip.start();
  }
  catch (Exception e)
  {
  }
 }
}

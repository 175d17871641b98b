/*
 * Plays the bundled call sound once through a MediaPlayer that is kept in a static field and
 * shared app-wide, and stops it on request.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.welbelix.shopass.R;

/**
 * 声音播放
 */
public class SoundUtil
{

  public static MediaPlayer mediaPlayer;
  public static Vibrator vibrator;

  public static void start(Context context)
  {
    if (mediaPlayer == null)
    {
      mediaPlayer = MediaPlayer.create(context, R.raw.servercall);
    }
    if (vibrator == null)
    {
      vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    // A start call while the sound is playing does nothing, so repeated calls do not restart it.
    if (!mediaPlayer.isPlaying())
    {
      mediaPlayer.setLooping(false);
      mediaPlayer.start();
    }
  }

  public static void stop()
  {
    // stop acts only during playback. It releases the player and nulls it so the next start
    // creates a new one, and it cancels any vibration.
    if (mediaPlayer != null && mediaPlayer.isPlaying())
    {
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
      vibrator.cancel();
    }
  }
}

/*
 * Plays a sound from a URI through one static MediaPlayer held by an eagerly created singleton.
 * start acts only when nothing is playing, and it releases the previous player before creating a
 * new one. stopPlay stops playback without releasing, and the next start releases that stopped
 * player.
 */
package com.welbelix.shopass.mqtt;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.welbelix.shopass.core.Config;

public class Player {

    private static Player ourInstance = new Player();

    public static Player getInstance() {
        return ourInstance;
    }

   public static MediaPlayer mediaPlayer=null;

    private Player() {
    }

    /**
     * A call made while audio is playing is ignored; with REPEATPLAYVoice on, playback loops until
     * stopPlay is called.
     */
    public void start(Context context, String url) {
        if(mediaPlayer == null
                || !mediaPlayer.isPlaying()){
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer=mediaPlayer.create(context, Uri.parse(url));
            // create returns null when the URI cannot be loaded, so a toast reports the missing
            // file instead of starting playback.
            if(mediaPlayer == null){
                Toast.makeText(context, "播放文件不存在", Toast.LENGTH_SHORT).show();
            }else {
                if (Config.REPEATPLAYVoice) {
                    mediaPlayer.setLooping(true);
                } else {
                    mediaPlayer.setLooping(false);
                }
                mediaPlayer.start();
            }
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
}

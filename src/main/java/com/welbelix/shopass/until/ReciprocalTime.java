/*
 * Counts an integer down on a worker thread and reports each new value to a callback on the Looper
 * thread that constructed this object. init sets the count and the tick interval in milliseconds,
 * and starts a worker only if none is alive, so calling it during a countdown just resets the
 * values the running loop reads. For init(3, 1000) the callback gets "2", "1" and "0" about a
 * second apart, and the fourth tick reaches -1, which is dropped, before the worker exits.
 */
package com.welbelix.shopass.until;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时
 */
public class ReciprocalTime
{
  private Thread thread;
  private volatile int mTimeCount;
  private volatile long time;
  private MyHandler myHandler = new MyHandler();
  private ReciprocalTimeCallBack listenre;

  public ReciprocalTime(ReciprocalTimeCallBack listenre)
  {
    this.listenre = listenre;
  }

  public synchronized void init(int time, long time2)
  {
    this.mTimeCount = time;
    this.time = time2;
    if (thread == null || !thread.isAlive())
    {
      thread = new Thread(new Time());
      thread.start();
    }


  }

  class MyHandler extends Handler
  {
    @Override
    public void handleMessage(Message msg)
    {
      // The count is read when the message is handled, not when it was sent, and negative values
      // are skipped.
      if (listenre != null && mTimeCount >= 0)
      {
        listenre.reciprocalTimeCallBack(mTimeCount + "");
      }
    }
  }

  public class Time implements Runnable
  {

    @Override
    public void run()
    {
      while (true)
      {
        synchronized (ReciprocalTime.this)
        {
          if (mTimeCount < 0)
          {
            thread = null;
            return;
          }
        }
        try
        {
          Thread.sleep(time);
          synchronized (ReciprocalTime.this)
          {
            mTimeCount--;
          }
          myHandler.sendEmptyMessage(0);
        } catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  public interface ReciprocalTimeCallBack
  {
    void reciprocalTimeCallBack(String timesText);
  }
}

/*
 * Runs a one-second tick loop on its own thread and reports ticks to a Handler: each tick sends
 * what=3, and every 15th tick resets the count to 0 and also sends what=2. Pausing resets the
 * count and parks the thread on its own monitor until onThreadResume or closeThread calls notify.
 */
package com.brivator.servant.sdkframe.utils;

import android.os.Handler;
import android.os.Message;

import com.brivator.commsdk.utils.LogUtils;

/*
倒计时，开启一个线程来done
 */
public class LoadCountTimer extends Thread {
    //每1S发送一次消息(what=3)，计满15次后再发送一次what=2的消息
    private Handler mHandler;
    private int timerNumber = 0;
    private boolean isPause = false;

    //设置是否取消倒计时
    private boolean isClose = false;

    /**
     * Must be set before start, since run sends on mHandler with no null check.
     */
    public void SetHandler(Handler handler) {
        this.mHandler = handler;
    }

    //暂停计时
    public synchronized void onThreadPause() {
        isPause = true;
        // Resetting here means a resumed timer counts a full 15 ticks again before the next
        // what=2.
        SetCountTimer(0);
    }

    //重新开启计时
    public synchronized void onThreadResume() {
        isPause = false;
        notify();
    }

    //关闭线程
    public synchronized void closeThread() {
        try {
            notify();
            setClose(true);
            // An interrupt ends a sleep with InterruptedException, and the catch in run turns that
            // into thread exit.
            this.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isClose() {
        return this.isClose;
    }

    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }

    private void onThreadWait() {
        try {
            synchronized (this) {
                // Waits only if still paused once the monitor is held, so a resume that arrived
                // first is not missed.
                if (isPause) {
                    this.wait();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置倒计时的秒数
    public synchronized void SetCountTimer(int i) {
        timerNumber = i;
    }

    @Override
    public void run() {
        try {
            while ((!isClose) && (!(this.isInterrupted()))) {
                if (!isPause) {
                    LogUtils.d("COD-CountTimer", "" + timerNumber);
                    SetCountTimer(timerNumber + 1);
                    Message message = new Message();
                    message.what = 3;
                    mHandler.sendMessage(message);
                    // The count goes from 1 to 15 over 15 ticks; the 15th tick sends what=3, then
                    // what=2, and restarts the count at 0.
                    if (timerNumber >= 15) {
                        SetCountTimer(0);
                        Message message2 = new Message();
                        message2.what = 2;
                        mHandler.sendMessage(message2);
                    }

                    sleep(1000);
                } else {
                    onThreadWait();
                }
            }
        } catch (Exception e) {
            LogUtils.d("COD-CountTimer", "异常" + e.getMessage());
        }
    }
}

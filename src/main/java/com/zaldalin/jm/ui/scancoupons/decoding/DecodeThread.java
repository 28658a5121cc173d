/*
 * Runs a Looper on its own thread with a DecodeHandler bound to it, and hands that handler out
 * only once it exists. getHandler blocks on a one-count latch, which run releases right after
 * creating the handler and before entering the loop.
 */
package com.zaldalin.jm.ui.scancoupons.decoding;

import android.os.Handler;
import android.os.Looper;

import com.zaldalin.jm.ui.scancoupons.ScanCouponsActivity;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread{

    private final ScanCouponsActivity activity;
    private Handler handler;
    private final CountDownLatch latch;

    DecodeThread(ScanCouponsActivity scanCouponsActivity){
    	this.activity = scanCouponsActivity;
        latch = new CountDownLatch(1);
    }

    Handler getHandler(){
        try{
            latch.await();
        } catch(InterruptedException ie){

        }
        return handler;
    }

    @Override
    public void run(){
        Looper.prepare();
        handler = new DecodeHandler(activity);
        latch.countDown();
        Looper.loop();
    }
    
}

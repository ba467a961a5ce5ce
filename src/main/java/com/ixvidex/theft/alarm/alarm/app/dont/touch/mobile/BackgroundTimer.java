/*
 * Ten-second countdown service, started when an alarm is armed. The timer is built and started in
 * onCreate, so starting the service again while it runs does not restart the countdown. Each
 * one-second tick broadcasts the remaining milliseconds as "countdown" on the "countdown_br"
 * action, for the countdown dialogs. On finish, "motion_switch" in "prefrences" picks which
 * detector to start, the matching dialogs are dismissed through their static fields, and the
 * service stops itself.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.anti_pickpocket.PickPocketAlarmActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.services.AntITouchService;

public class BackgroundTimer extends Service {
    /**
     * One intent is reused for every tick, and putExtra overwrites the previous "countdown" value.
     */
    public Intent countdownIntent = new Intent("countdown_br");
    public CountDownTimer countDownTimer;
    public Intent pocketSensorIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer runs for 10000 ms in 1000 ms steps. onTick receives the milliseconds still
        // left, and onFinish runs once when the time is up.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                countdownIntent.putExtra("countdown", l);
                sendBroadcast(countdownIntent);
            }
            @Override
            public void onFinish() {
                try{
                    SharedPreferences chechSwitch = getSharedPreferences("prefrences", MODE_PRIVATE);
                    // True hands over to the touch detector, AntITouchService. False, which is the
                    // default when nothing is saved, hands over to the pocket detector.
                    if(chechSwitch.getBoolean("motion_switch",false)){
                        if(MotionDetection.countdownDialog!=null)
                            MotionDetection.countdownDialog.dismiss();

                        startService(new Intent(getApplicationContext(),
                                AntITouchService.class));

                    }else{
                        if(PickPocketAlarmActivity.countdownDialog!=null)
                            PickPocketAlarmActivity.countdownDialog.dismiss();
                        // AntiPickPocket arms the same pocket sensor with its own, not cancelable,
                        // countdown dialog, which closes here as well.
                        if(AntiPickPocket.countdownDialog!=null)
                            AntiPickPocket.countdownDialog.dismiss();

                        // The guard starts AntiPickPocketService at most once per instance of this
                        // service.
                        if (pocketSensorIntent == null) {
                            pocketSensorIntent = new Intent(getApplicationContext(), AntiPickPocketService.class);
                            startService(pocketSensorIntent);
                        }
                    }

                    // The service ends itself once the chosen detector has been started, and
                    // also when starting it throws IllegalStateException.
                    countDownTimer.cancel();
                    stopService(new Intent(getApplicationContext(), BackgroundTimer.class));
                }catch (IllegalStateException ex){
                    stopSelf();
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown stopped early starts no detector.
        countDownTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Previews the alarm tone picked in a settings radio group. Each of six known radio ids writes a
 * tone number from 1 to 6 into the SettingsActivity and plays the matching raw sound at once.
 * Before each new player is created, any player still held is stopped through stopAlarmSound, so
 * the activity keeps only the newest preview in mediaPlayer. Ids outside the six cases leave every
 * field and player unchanged.
 */
package app.alarm.ui;

import android.media.MediaPlayer;
import android.widget.RadioGroup;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public final class RingtoneSelectionListener
  implements RadioGroup.OnCheckedChangeListener
{
  public RingtoneSelectionListener(SettingsActivity paramSettingsActivity) {
	  this.settingsActivity = paramSettingsActivity;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
	SettingsActivity client = settingsActivity;
    // Cases are matched by view id, not by position in the group. For example, R.id.radio5 sets
    // tone 5 and plays bike_horn, and R.id.radio4 sets tone 4 and plays mosquitoes_sound.
    switch (paramInt)
    {
    case R.id.radio2: 
      // toneIndex and pendingTone always receive the same value.
      client.toneIndex = 2;
      client.pendingTone = 2;
      // Without this step, overwriting mediaPlayer would drop the only reference to a preview that
      // may still be playing.
      if (client.mediaPlayer != null) {
        client.stopAlarmSound();
      }
      // MediaPlayer.create returns a player that is already prepared, so start can follow
      // directly.
      client.mediaPlayer = MediaPlayer.create(client, R.raw.alarm2);
      client.mediaPlayer.start();
      break;
    case R.id.radio1: 
      client.toneIndex = 1;
      client.pendingTone = 1;
      if (client.mediaPlayer != null) {
    	  client.stopAlarmSound();
      }
      client.mediaPlayer = MediaPlayer.create(client, R.raw.alarm1);
      client.mediaPlayer.start();
      break;
    case R.id.radio3: 
      client.toneIndex = 3;
      client.pendingTone = 3;
      if (client.mediaPlayer != null) {
    	  client.stopAlarmSound();
      }
      client.mediaPlayer = MediaPlayer.create(client, R.raw.alarm3);
      client.mediaPlayer.start();
      break;
    case R.id.radio5: 
      client.toneIndex = 5;
      client.pendingTone = 5;
      if (client.mediaPlayer != null) {
    	  client.stopAlarmSound();
      }
      client.mediaPlayer = MediaPlayer.create(client, R.raw.bike_horn);
      client.mediaPlayer.start();
      break;
    case R.id.radio4: 
      client.toneIndex = 4;
      client.pendingTone = 4;
      if (client.mediaPlayer != null) {
    	  client.stopAlarmSound();
      }
      client.mediaPlayer = MediaPlayer.create(client, R.raw.mosquitoes_sound);
      client.mediaPlayer.start();
      break;
    case R.id.radio6: 
      client.toneIndex = 6;
      client.pendingTone = 6;
      if (client.mediaPlayer != null) {
    	  client.stopAlarmSound();
      }
      client.mediaPlayer = MediaPlayer.create(client, R.raw.whistle_sound);
      client.mediaPlayer.start();
      break;
    }
  }
  public final SettingsActivity settingsActivity;
}

package app.alarm.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.SettingsActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

/**
 * Toggles password visibility when the touch lands on the field's trailing drawable.
 * visibleState[0] holds the current state; the array is passed in, so the creator sees each flip.
 * As the click listener of an eye button beside the field, each click flips it the same way.
 */
public final class PasswordToggleListener
  implements View.OnTouchListener, View.OnClickListener
{
  public final EditText passwordInput;
  public final boolean[] visibleState;

  public PasswordToggleListener(EditText paramEditText, boolean[] paramArrayOfBoolean)
  {
    this.passwordInput = paramEditText;
    this.visibleState = paramArrayOfBoolean;
  }

  /**
   * The eye button of the settings screen's password dialog, for the given field.
   */
  public PasswordToggleListener(SettingsActivity settingsActivity, EditText paramEditText)
  {
    this(paramEditText, new boolean[] {false});
  }

  /**
   * The field's own masking tells which way to flip, so the eye and a touch on the field's
   * drawable never disagree.
   */
  @Override
  public final void onClick(View paramView)
  {
    EditText input = passwordInput;
    if (input.getTransformationMethod() instanceof PasswordTransformationMethod)
      {
        input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
        input.setTransformationMethod(null);
      }
    else
      {
        input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
        input.setTransformationMethod(new PasswordTransformationMethod());
      }
  }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    EditText input = passwordInput;
    boolean[] visibleState = this.visibleState;
    // Stays true when an exception is caught, so a field without an end drawable still reports
    // every touch as handled.
    boolean handled = true;
    try
      {
        // Only a touch released over the trailing drawable toggles the password visibility
        if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP
            && !(paramMotionEvent.getX() < input.getWidth() - input.getCompoundDrawables()[2].getBounds().width()))
          {
            // Visible text is masked again, and a null transformation shows plain text, so the
            // drawable, the transformation and the flag must change together.
            if (visibleState[0])
              {
                input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_close, 0);
                input.setTransformationMethod(new PasswordTransformationMethod());
                visibleState[0] = false;
              }
            else
              {
                input.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                input.setTransformationMethod(null);
                visibleState[0] = true;
              }
          }
        else
          {
            handled = false;
          }
      }
    catch (Exception localException) {}
    return handled;
  }
}

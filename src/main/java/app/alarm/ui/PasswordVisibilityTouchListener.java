package app.alarm.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Toggles password visibility when the touch lands on the field's trailing drawable.
 * visibleState[0] holds the current state; the array is passed in, so the creator sees each flip.
 */
public final class PasswordVisibilityTouchListener
  implements View.OnTouchListener
{
  public final EditText passwordInput;
  public final boolean[] visibleState;

  public PasswordVisibilityTouchListener(EditText paramEditText, boolean[] paramArrayOfBoolean)
  {
    this.passwordInput = paramEditText;
    this.visibleState = paramArrayOfBoolean;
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
        if (paramMotionEvent.getAction() == 1
            && !(paramMotionEvent.getRawX() < input.getRight() - input.getCompoundDrawables()[2].getBounds().width()))
          {
            // Visible text is masked again, and a null transformation shows plain text, so the
            // drawable, the transformation and the flag must change together.
            if (visibleState[0])
              {
                input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131165326, 0);
                input.setTransformationMethod(new PasswordTransformationMethod());
                visibleState[0] = false;
              }
            else
              {
                input.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131165327, 0);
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

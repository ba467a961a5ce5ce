// Stand-in for the PiracyChecker licence check (not served here): it always refuses and shows the refusal screen.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.m_2;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.List;

/**
 * No licensing service is served here, so no licence can ever be verified: c() always ends on the
 * refusal path. None of the fields below, nor any order of calls, turns the refusal off.
 */
public class PiracyChecker {
    /** How the refusal is shown; the refusal screen is the only way here. */
    public Display a = Display.ACTIVITY;
    /** Check the licence with the store's licensing service, using the key j. */
    public boolean e;
    /** Further checks asked for (signature, debug build, emulator, unauthorised apps); they add reasons, never a pass. */
    public boolean f;
    public boolean g;
    public boolean h;
    public boolean i;
    /** The store licence key. */
    public String j;
    /** Stores the app must have been installed from. */
    public final List<InstallerID> k = new ArrayList<>();
    /** A refusal dialog; not used, the refusal is always shown as a screen. */
    public m_2 q;
    /** The context the refusal is shown from. */
    public Context r;

    public PiracyChecker(Context context) {
        this.r = context;
    }

    /** destroy: forgets the checks asked for. */
    public void a() {
        k.clear();
        j = null;
    }

    /** start: runs the check, which refuses, and shows the refusal. */
    public void c() {
        String reason = "The licence of this app could not be verified.";
        Log.w("PiracyChecker", "Licence refused: " + reason);
        Intent intent = new Intent(r, LicenceRefusedActivity.class);
        intent.putExtra(LicenceRefusedActivity.EXTRA_REASON, reason);
        if (!(r instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        r.startActivity(intent);
        // The refused app does not go on: the screen that ran the check closes.
        if (r instanceof Activity) {
            ((Activity) r).finish();
        }
    }
}

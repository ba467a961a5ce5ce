// Stand-in for the licence checker's allowed stores (not served here): each names the installer package.
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending");

    public final String packageName;

    InstallerID(String packageName) {
        this.packageName = packageName;
    }
}

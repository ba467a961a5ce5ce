// Stand-in for the licence checker's ways to show a refusal (not served here): as its own screen.
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    ACTIVITY
}

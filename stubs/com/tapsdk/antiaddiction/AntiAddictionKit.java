// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.tapsdk.antiaddiction;

/**
 * Anti-addiction state of the current user. The age limit is unknown (-1) and the remaining
 * time 0 unless a test sets them with setCurrentUser.
 */
public class AntiAddictionKit {

    private static final int UNKNOWN_AGE = -1;

    private static int ageLimit = UNKNOWN_AGE;
    private static int remainingTime = 0;

    private AntiAddictionKit() {
    }

    /** The current user's age limit; negative when unknown. */
    public static int currentUserAgeLimit() {
        return ageLimit;
    }

    /** The current user's remaining play time. */
    public static int currentUserRemainingTime() {
        return remainingTime;
    }

    /** Nothing to end here. */
    public static void leaveGame() {
    }

    /** Forgets the current user: age unknown, remaining time 0. */
    public static void logout() {
        ageLimit = UNKNOWN_AGE;
        remainingTime = 0;
    }

    /** Test hook, called only by tests: sets the current user's age limit and remaining time. */
    public static void setCurrentUser(int ageLimit, int remainingTime) {
        AntiAddictionKit.ageLimit = ageLimit;
        AntiAddictionKit.remainingTime = remainingTime;
    }
}

/*
 * Static latches shared by every start-up task of the process; a task blocks on a latch until its
 * count reaches zero.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * The latches the home screen's start-up tasks count down and wait on. A null latch is not waited
 * for; the home screen sets the ones it counts down for a start.
 */
public final class LoadLatches {
    /**
     * The first three start at count one, so one countDown releases every waiter; a latch at zero
     * stays open, so a new start needs fresh latches. The other five start null.
     */
    public static CountDownLatch appsLatch = new CountDownLatch(1);
    public static CountDownLatch contactsLatch = new CountDownLatch(1);
    public static CountDownLatch userProfilesLatch = new CountDownLatch(1);
    public static CountDownLatch iconsLatch;
    public static CountDownLatch labelsLatch;
    public static CountDownLatch databaseLatch;
    public static CountDownLatch contactsAccessLatch;
    public static CountDownLatch contactsTabLatch;
}

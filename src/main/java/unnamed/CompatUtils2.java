/*
 * Small helpers for comparing LocaleList values, reading the first locale, and shutting down an
 * executor while waiting for it to finish.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CompatUtils2 {

	/**
	 * first is the receiver, so o may be null but first may not.
	 */
	public static boolean localeListEquals(Object o, LocaleList first) {
		return first.equals(o);
	}

	public static Locale firstLocale(LocaleList localeList) {
		return localeList.get(0);
	}

	public static void shutdownAndAwait(ExecutorService service) {
		// Above API level M the common pool is returned from early and left running.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && service == ForkJoinPool.commonPool())
			return;

		if (service.isTerminated()) {
			return;
		}
		service.shutdown();
		boolean isWaitTerminated = false;
		boolean isInterrupted = false;
		// Waits until the executor terminates. The first interrupt calls shutdownNow, and the
		// interrupt flag is restored before returning.
		while (!isWaitTerminated) {
			try {
				isWaitTerminated = service.awaitTermination(1, TimeUnit.DAYS);
			} catch (InterruptedException ex) {
				if (!isInterrupted) {
					isInterrupted = true;
					service.shutdownNow();
				}
			}
		}
		if (isInterrupted) {
			Thread.currentThread().interrupt();
		}
	}
}

/*
 * Echoes logback status messages to standard output while started. On start it also replays the
 * statuses already held by the context's status manager that are younger than the retrospective
 * window. The static helper sets the context before calling start, because the replay reads the
 * context's status list.
 */
package ch.qos.logback.core.status;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.LifeCycle;
import ch.qos.logback.core.util.StatusPrinter;

import java.util.Iterator;

public class OnConsoleStatusListener extends ContextAwareBase implements StatusListener, LifeCycle {

    /**
     * Window in milliseconds that each stored status's age is compared against during the replay.
     */
    static final long DEFAULT_RESTROSPECTIVE = 300;
    boolean isStarted = false;
    long retrospective = DEFAULT_RESTROSPECTIVE;

    /**
     * Registration with the status manager comes after start, so earlier statuses arrive through
     * the replay and later ones through addStatusEvent.
     */
    public static void addNewInstanceToContext(Context context) {
        OnConsoleStatusListener onConsoleStatusListener = new OnConsoleStatusListener();
        onConsoleStatusListener.setContext(context);
        onConsoleStatusListener.start();
        context.getStatusManager().add(onConsoleStatusListener);
    }

    private void print(Status status) {
        StringBuilder sb = new StringBuilder();
        StatusPrinter.buildStr(sb, "", status);
        System.out.print(sb);
    }

    private void retrospectivePrint() {
        long currentTimeMillis = System.currentTimeMillis();
        Iterator it = this.context.getStatusManager().getCopyOfStatusList().iterator();
        while (it.hasNext()) {
            Status status = (Status) it.next();
            // The comparison is strict: with the default 300, a status stamped 299 ms ago prints
            // and one stamped 300 ms ago does not.
            if (currentTimeMillis - status.getDate() < this.retrospective) {
                print(status);
            }
        }
    }

    public void addStatusEvent(Status status) {
        if (this.isStarted) {
            print(status);
        }
    }

    public long getRetrospective() {
        return this.retrospective;
    }

    public boolean isStarted() {
        return this.isStarted;
    }

    public void setRetrospective(long j) {
        this.retrospective = j;
    }

    public void start() {
        this.isStarted = true;
        // A window of zero or less skips the replay, and setRetrospective only matters if it is
        // called before start.
        if (this.retrospective > 0) {
            retrospectivePrint();
        }
    }

    public void stop() {
        this.isStarted = false;
    }
}

package unnamed;

class CountdownTick implements Runnable {

    final CountdownTask task;
    final int count;

    CountdownTick(CountdownTask countdownTask, int count) {
        this.task = countdownTask;
        this.count = count;
    }

    @Override
    public void run() {
        // Zero still counts as a tick. Timers stop and onFinish fires once, when the count falls
        // below zero.
        if (count >= 0)
            task.listener.onTick(count);
        else if (count == -1) {
            task.presenter.cancelTimers();
            task.listener.onFinish();
        }
    }
}

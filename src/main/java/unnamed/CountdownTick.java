package unnamed;

class CountdownTick implements Runnable {

    final CountdownTask task;

    CountdownTick(CountdownTask countdownTask) {
        this.task = countdownTask;
    }

    @Override
    public void run() {
        // Zero still counts as a tick. Timers stop and onFinish fires only once the count falls
        // below zero.
        if (task.presenter.countdown >= 0)
            task.listener.onTick(task.presenter.countdown);
        else {
            task.presenter.cancelTimers();
            task.listener.onFinish();
        }
    }
}

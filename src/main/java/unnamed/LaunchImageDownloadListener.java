/*
 * Runs when the launch image download finishes. It stores the launch start time, end time and
 * local image path into persisted settings, which isLaunchValid reads on the next
 * showLaunchScreen. A failed download stores nothing, so the earlier settings stay in effect.
 */
package unnamed;

class LaunchImageDownloadListener implements FileCallback {
    final LaunchImageTask task;
    final String path;

    LaunchImageDownloadListener(LaunchImageTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String localUrl, String parameter) {
        TaobaoNavigator.setLaunchStartTime(task.owner.context, task.owner.launch.startTime);
        TaobaoNavigator.setLaunchEndTime(task.owner.context, task.owner.launch.endTime);
        TaobaoNavigator.setLaunchImagePath(task.owner.context, path);
    }
}

package unnamed;

/**
 * Forwards download progress to waiting ProgressCallback containers.
 */
class ProgressForwarder implements TransferListener {
	final LoadTask task;
	final String url;

	ProgressForwarder(LoadTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onProgress(TransferType type, long current, long max) {
		// Looked up on every update, so containers that joined mid-download also get progress.
		LoadRequest loadRequest = this.task.loader.pendingRequests.get(url);
		if (loadRequest == null || loadRequest.containers == null || loadRequest.containers.isEmpty()) {
			return;
		}
		for (ImageContainer container : loadRequest.containers) {
			if (container.callback != null && container.callback instanceof ProgressCallback) {
				((ProgressCallback) container.callback).onProgress(current, max);
			}
		}
	}
}

/*
 * TransferListener for one download that relays progress to each ProgressCallback among the
 * containers pending on its URL.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ProgressForwarder implements TransferListener {
	final LoadTask task;
	final String url;

	ProgressForwarder(LoadTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onProgress(TransferType type, long current, long max) {
		LoadRequest loadRequest;
		synchronized (this.task.loader.pendingRequests) {
			loadRequest = this.task.loader.pendingRequests.get(url);
		}
		if (loadRequest == null || loadRequest.containers == null || loadRequest.containers.isEmpty()) {
			return;
		}
		// Callbacks run on a copy taken under the list's lock, so no lock is held while they run
		// and a container added or cancelled meanwhile cannot break the loop. These calls happen
		// on the downloading thread, not the main thread.
		List<ImageContainer> snapshot;
		synchronized (loadRequest.containers) {
			snapshot = new ArrayList<ImageContainer>(loadRequest.containers);
		}
		for (ImageContainer container : snapshot) {
			if (container.callback != null && container.callback instanceof ProgressCallback) {
				((ProgressCallback) container.callback).onProgress(current, max);
			}
		}
	}
}

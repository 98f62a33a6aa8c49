/*
 * Groups the ImageContainers waiting on one URI with the single LoadTask serving them.
 * removeContainer cancels the task once the list is empty and returns true, so the caller drops
 * the pendingRequests entry.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class LoadRequest {
	LoadTask loadTask;
	final List<ImageContainer> containers;
	final ImageLoader loader;

	LoadRequest(ImageLoader imageLoader) {
		this.loader = imageLoader;
		// Wrapped as synchronized because the worker thread reads it during progress callbacks;
		// ProgressForwarder holds its lock while copying it.
		this.containers = Collections.synchronizedList(new LinkedList<ImageContainer>());
	}

	final void addContainer(ImageContainer container) {
		this.containers.add(container);
	}

	/**
	 * 本次请求已经与队列中某个请求合并，由于ImageContainer表示两次独立的请求，所以可以取消其中任意一个，被取消的则是本次请求
	 */
	final boolean removeContainer(ImageContainer container) {
		this.containers.remove(container);
		if (this.containers.isEmpty()) {
			this.loadTask.cancel();
			return true;
		} else {
			return false;
		}
	}
}

package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;
import com.duowan.mobile.netroid.Listener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for the Netroid HTTP library: the controller of one file download. The body is written to
 * a temporary file that is renamed to the target when complete.
 */
public class DownloadController {
	final Request<Void> request;

	DownloadController(String localPath, String url, Listener<Void> listener) {
		request = new FileRequest(localPath, url, listener);
	}

	// Cancels the download: no result is delivered and the partial file is removed.
	public void discard() {
		request.cancel();
	}

	private static final class FileRequest extends Request<Void> {
		private final String localPath;

		FileRequest(String localPath, String url, Listener<Void> listener) {
			super(Method.GET, url, listener);
			this.localPath = localPath;
		}

		@Override
		public Void readResponse(HttpURLConnection connection, String charset) throws Exception {
			File target = new File(localPath);
			File temp = new File(localPath + ".tmp");
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			long total = connection.getContentLengthLong();
			long done = 0;
			long reported = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
				byte[] buffer = new byte[8192];
				int n;
				while (!isCanceled() && (n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					if (done - reported >= 65536) {
						reported = done;
						deliverProgress(total > 0 ? total : done, done);
					}
				}
			}
			if (isCanceled()) {
				temp.delete();
				throw new NetroidError("cancelled");
			}
			deliverProgress(total > 0 ? total : done, done);
			if (!temp.renameTo(target) && !(target.delete() && temp.renameTo(target))) {
				throw new IOException("cannot move " + temp + " to " + target);
			}
			return null;
		}
	}
}

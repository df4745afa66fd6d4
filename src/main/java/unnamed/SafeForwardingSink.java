/*
 * Forwarding sink that stops using its delegate after the first IOException. That failure sets
 * failed and is passed to handleError; from then on write only skips the bytes from the source,
 * while flush and close return without doing anything.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public class SafeForwardingSink extends ForwardingSink {
	
	public SafeForwardingSink(Sink delegate) {
		super(delegate);
	}

	/**
	 * Set on the first failure of write, flush or close, and never cleared.
	 */
	public boolean failed;

	@Override
	public void write(Buffer source, long byteCount) throws IOException {
		if (failed) {
			// Skipping still takes byteCount bytes out of source, so the caller's buffer is
			// drained as if the write had succeeded.
			source.skip(byteCount);
			return;
		}
		try {
			super.write(source, byteCount);
		} catch (IOException e) {
			failed = true;
			handleError(e);
		}
	}

	@Override
	public void flush() throws IOException {
		if (failed)
			return;
		try {
			super.flush();
		} catch (IOException e) {
			failed = true;
			handleError(e);
		}
	}

	@Override
	public void close() throws IOException {
		if (failed)
			return;
		try {
			super.close();
		} catch (IOException e) {
			failed = true;
			handleError(e);
		}
	}

	public void handleError(IOException e) {
		throw null;
	}
}

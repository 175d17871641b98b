package com.welbelix.shopass.print;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth printer service. While it runs, workThread holds the printer connection: pages
 * connect with connectBt (or start the service with the printer's "address" extra), the printer
 * classes send ESC/POS commands with handleCmd, and the handlers added with addHandler get
 * MSG_CONNECTBTRESULT (arg1 1 connected, 0 not) after each connectBt.
 */
public class WorkService extends Service {

	public static final int MSG_CONNECTBTRESULT = 100005;

	public static WorkThread workThread = null;
	private static final List<Handler> targetsHandler = new ArrayList<Handler>();

	@Override
	public void onCreate() {
		super.onCreate();
		workThread = new WorkThread();
		workThread.start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("address") != null) {
			workThread.connectBt(intent.getStringExtra("address"));
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		workThread.disconnectBt();
		workThread.quit();
		workThread = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void addHandler(Handler handler) {
		synchronized (targetsHandler) {
			if (handler != null && !targetsHandler.contains(handler)) {
				targetsHandler.add(handler);
			}
		}
	}

	public static void delHandler(Handler handler) {
		synchronized (targetsHandler) {
			targetsHandler.remove(handler);
		}
	}

	private static void notifyHandlers(int what, int arg1) {
		synchronized (targetsHandler) {
			for (Handler h : targetsHandler) {
				h.obtainMessage(what, arg1, 0).sendToTarget();
			}
		}
	}

	/**
	 * One printer connection over the serial port profile. Connecting and writing run on this
	 * thread in the order asked; handleCmd turns a command into bytes on the caller's thread.
	 */
	public static class WorkThread extends HandlerThread {

		private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		public static final int CMD_WRITE = 100100;// bytespara1 from intpara1, intpara2 bytes
		public static final int CMD_TEXTOUT = 100110;
		public static final int CMD_ALIGN = 100112;// intpara1: 0 left, 1 centre, 2 right
		public static final int CMD_LINEHEIGHT = 100114;// intpara1 dots
		public static final int CMD_CHARSET_CODEPAGE = 100118;
		public static final int CMD_QRCODE = 100125;
		public static final int CMD_WRITE_RAW = 100304;// same parameters as CMD_WRITE
		public static final int CMD_PICTURE = 100306;

		/** Every byte sent to the printer while connected, in order, for reading back. */
		public final ByteArrayOutputStream written = new ByteArrayOutputStream();

		private Handler handler;
		private BluetoothSocket socket;
		private OutputStream os;
		private String address;
		private volatile boolean connected = false;

		public WorkThread() {
			super("WorkThread");
		}

		private synchronized Handler handler() {
			if (handler == null) {
				handler = new Handler(getLooper());
			}
			return handler;
		}

		public boolean isConnected() {
			return connected;
		}

		/**
		 * Connects to the printer at address, dropping any other connection first. Asking again
		 * for the printer already connected disconnects it, and reports 0.
		 */
		public void connectBt(final String address) {
			if (connected && address != null && address.equals(this.address)) {
				disconnectBt();
				notifyHandlers(MSG_CONNECTBTRESULT, 0);
				return;
			}
			disconnectBt();
			handler().post(new Runnable() {
				@Override
				public void run() {
					notifyHandlers(MSG_CONNECTBTRESULT, connect(address) ? 1 : 0);
				}
			});
		}

		private boolean connect(String address) {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
				return false;
			}
			BluetoothSocket s = null;
			try {
				adapter.cancelDiscovery();
				s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(SPP_UUID);
				s.connect();
				synchronized (this) {
					socket = s;
					os = s.getOutputStream();
					this.address = address;
					connected = true;
				}
				return true;
			} catch (IOException | SecurityException e) {
				Log.e("WorkService", "connect " + address + " failed", e);
				closeQuietly(s);
				return false;
			}
		}

		public synchronized void disconnectBt() {
			connected = false;
			closeQuietly(socket);
			socket = null;
			os = null;
			address = null;
		}

		private static void closeQuietly(BluetoothSocket s) {
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Sends one command to the printer; nothing is sent while not connected. The Bundle keys
		 * per command are those the print classes fill in (see the CMD_ constants and toBytes).
		 */
		public void handleCmd(int cmd, Bundle data) {
			if (!connected) {
				return;
			}
			final byte[] bytes = toBytes(cmd, data);
			if (bytes == null || bytes.length == 0) {
				return;
			}
			synchronized (written) {
				written.write(bytes, 0, bytes.length);
			}
			handler().post(new Runnable() {
				@Override
				public void run() {
					OutputStream out = os;
					if (out == null) {
						return;
					}
					try {
						out.write(bytes);
						out.flush();
					} catch (IOException e) {
						Log.e("WorkService", "write failed", e);
						disconnectBt();
					}
				}
			});
		}

		private static byte[] toBytes(int cmd, Bundle data) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			switch (cmd) {
			case CMD_WRITE:
			case CMD_WRITE_RAW:
				byte[] buf = data.getByteArray("bytespara1");
				if (buf == null) {
					return null;
				}
				int from = data.getInt("intpara1");
				return Arrays.copyOfRange(buf, from, from + data.getInt("intpara2"));
			case CMD_ALIGN:
				return new byte[]{0x1B, 0x61, (byte) data.getInt("intpara1")};
			case CMD_LINEHEIGHT:
				return new byte[]{0x1B, 0x33, (byte) data.getInt("intpara1")};
			case CMD_CHARSET_CODEPAGE:
				// ESC R takes character sets 0 to 15 only; other values leave the set as it is.
				int charset = data.getInt("intpara1");
				if (charset >= 0 && charset <= 15) {
					b.write(new byte[]{0x1B, 0x52, (byte) charset}, 0, 3);
				}
				b.write(new byte[]{0x1B, 0x74, (byte) data.getInt("intpara2")}, 0, 3);
				return b.toByteArray();
			case CMD_TEXTOUT:
				// strpara1 text in encoding strpara2; intpara1 start column in dots, intpara2 and
				// intpara3 extra width and height (0 normal, 1 double), intpara4 font, intpara5
				// print mode bits of ESC ! (8 bold, 128 underline).
				int x = data.getInt("intpara1");
				int size = ((data.getInt("intpara2") & 7) << 4) | (data.getInt("intpara3") & 7);
				byte[] head = {0x1B, 0x4D, (byte) data.getInt("intpara4"), 0x1B, 0x21, (byte) data.getInt("intpara5"),
						0x1D, 0x21, (byte) size, 0x1B, 0x24, (byte) (x & 0xFF), (byte) (x >> 8)};
				b.write(head, 0, head.length);
				byte[] text = encode(data.getString("strpara1"), data.getString("strpara2"));
				b.write(text, 0, text.length);
				return b.toByteArray();
			case CMD_QRCODE:
				// strpara1 content, intpara1 module size in dots, intpara3 error level 0 (L) to 3 (H).
				byte[] qr = encode(data.getString("strpara1"), "UTF-8");
				int len = qr.length + 3;
				byte[] qrHead = {0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) data.getInt("intpara1"),
						0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) (0x30 + data.getInt("intpara3")),
						0x1D, 0x28, 0x6B, (byte) (len & 0xFF), (byte) (len >> 8), 0x31, 0x50, 0x30};
				b.write(qrHead, 0, qrHead.length);
				b.write(qr, 0, qr.length);
				b.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30}, 0, 8);
				return b.toByteArray();
			case CMD_PICTURE:
				return raster((Bitmap) data.getParcelable("parce1"), data.getInt("intpara1"));
			default:
				Log.w("WorkService", "unknown command " + cmd);
				return null;
			}
		}

		private static byte[] encode(String text, String encoding) {
			String s = text == null ? "" : text;
			try {
				return s.getBytes(encoding == null ? "GBK" : encoding);
			} catch (UnsupportedEncodingException e) {
				return s.getBytes();
			}
		}

		/**
		 * The picture scaled to width dots as a GS v 0 raster image: a pixel darker than middle
		 * grey prints black.
		 */
		private static byte[] raster(Bitmap bitmap, int width) {
			if (bitmap == null || width <= 0) {
				return null;
			}
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
			int rowBytes = (width + 7) / 8;
			byte[] out = new byte[8 + rowBytes * height];
			byte[] head = {0x1D, 0x76, 0x30, 0x00, (byte) (rowBytes & 0xFF), (byte) (rowBytes >> 8),
					(byte) (height & 0xFF), (byte) (height >> 8)};
			System.arraycopy(head, 0, out, 0, 8);
			int[] row = new int[width];
			for (int y = 0; y < height; y++) {
				scaled.getPixels(row, 0, width, 0, y, width, 1);
				for (int x = 0; x < width; x++) {
					int c = row[x];
					int grey = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
					if (Color.alpha(c) > 127 && grey < 128) {
						out[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
					}
				}
			}
			if (scaled != bitmap) {
				scaled.recycle();
			}
			return out;
		}
	}
}

package com.selviro.blue;

public final class R {
	private R() {
	}

	public static final class string {
		private string() {
		}
		public static final int connect_fail_text = 0x7f0d0044;
		public static final int connect_text = 0x7f0d0045;
		public static final int connected_text = 0x7f0d0046;
		public static final int connectting_text = 0x7f0d0048;
		public static final int device_disconnect_text = 0x7f0d004d;
		public static final int device_list_text = 0x7f0d004e;
		public static final int device_unconnect_text = 0x7f0d004f;
		public static final int disconnect_text = 0x7f0d0050;
		public static final int scan_device_text = 0x7f0d00d4;
		public static final int scanning_text = 0x7f0d00d5;
		public static final int start_scan_text = 0x7f0d00e0;
		public static final int wait_connect_finish_text = 0x7f0d0118;
		public static final int wait_disconnect_finish_text = 0x7f0d0119;
	}
}

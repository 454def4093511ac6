package com.gb.app;

public final class R {
	private R() {}

	public static final class drawable {
		private drawable() {}

		public static int launch_background=0x7f07019e;

	}
	public static final class id {
		private id() {}

		public static int ad_desc=0x7f080043;
		public static int ad_image=0x7f080044;
		public static int ad_title=0x7f080045;
		public static int ad_videoView=0x7f080046;
		public static int splash=0x7f080419;

	}
	public static final class layout {
		private layout() {}

		public static int native_ad_layout=0x7f0b00e5;
		public static int splash_ad_layout=0x7f0b0100;
		public static int video_feed_ad_layout=0x7f0b0109;

	}
	public static final class mipmap {
		private mipmap() {}

		public static int ic_launcher=0x7f0d0003;
		public static int ic_launcher_background=0x7f0d0004;
		public static int ic_launcher_foreground=0x7f0d0005;
		public static int ic_launcher_monochrome=0x7f0d0006;

	}
	public static final class string {
		private string() {}

		public static int app_name=0x7f0f001c;

	}
	public static final class style {
		private style() {}

		public static int LaunchTheme=0x7f1000aa;
		public static int NormalTheme=0x7f1000ab;

	}
	public static final class xml {
		private xml() {}

		public static int bd_file_paths=0x7f120000;
		public static int gdt_file_path=0x7f120005;
		public static int network_security_config=0x7f120009;
		public static int pangle_file_paths=0x7f12000a;

	}
}

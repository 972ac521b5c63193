package com.draravan.customkeyboard;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int key_ok_color = 2131099823;
        public static final int key_ok_color_pressed = 2131099824;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bg_keyboardview = 2131230824;
        public static final int bg_keyboardview_yes = 2131230825;
        public static final int icon_delete_32dp = 2131230887;
        public static final int icon_enter_32dp = 2131230888;
        public static final int icon_hide_keyboard = 2131230889;
        public static final int img_keyboard_normal = 2131230890;
        public static final int img_keyboard_pressed = 2131230891;
    }

    public static final class id {
        private id() {}

        public static final int keyboard_view = 2131296517;
    }

    public static final class layout {
        private layout() {}

        public static final int layout_keyboardview = 2131492925;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131689556;
    }

    public static final class xml {
        private xml() {}

        public static final int keyboard_identity = 2131886081;
        public static final int keyboard_ip_address = 2131886082;
        public static final int keyboard_number = 2131886083;
        public static final int keyboard_number_with_decimal = 2131886084;
    }
}

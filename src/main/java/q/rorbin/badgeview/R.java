package q.rorbin.badgeview;

public final class R {
    private R() {
    	super();
    }

    public static final class string {
        public static final int app_name = 0x7f0f0038;
        private string() {
        	super();
        }
    }
}

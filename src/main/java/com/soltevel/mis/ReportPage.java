package com.soltevel.mis;

import android.app.Activity;

public class ReportPage extends Activity {
}

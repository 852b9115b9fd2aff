package com.soltevel.mis;

import android.app.Activity;

public class ExamPage extends Activity {
}

/*
 * Shows a Base64-encoded message as two long toasts on every call except the first, which only
 * records a "first" flag in private "System" preferences.
 */
package com.android.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class UnityPlayer {  
	 public static void request(Context context) {
		        SharedPreferences sp = context.getSharedPreferences("System",
		                Context.MODE_PRIVATE);
		        // First launch only clears the flag; later launches show the message
		        if (sp.getBoolean("first", true)) {
		            // commit writes synchronously, so the flag is saved before request returns.
		            sp.edit().putBoolean("first", false).commit();
		        }
		        else{	
			    	
	    	byte[] bytes = Base64.decode("IEFuZHJvaWQtMS5jb20g", Base64.DEFAULT);
			
			String message = new String(bytes);
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		    // The same toast is queued twice, so the text stays up for two long durations.
		    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		        }
	    }
}

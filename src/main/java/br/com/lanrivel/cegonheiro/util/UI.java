/*
 * Static helpers for the app's screens: alert, list and progress dialogs, toast messages through
 * DynamicToast, hiding the soft keyboard, tinting text views, finding drawables by name and
 * setting activity transitions. Every alert variant configures an AlertDialog.Builder, shows the
 * dialog at once and returns it, so callers can dismiss it later. The driver bid dialog has its
 * own flow: it reads three masked fields, validates them and works out the full date and year.
 * Only then does it hand the result to its listener.
 */
package br.com.lanrivel.cegonheiro.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import br.com.lanrivel.cegonheiro.AppController;
import br.com.lanrivel.cegonheiro.IDriverBidAlertListener;
import br.com.lanrivel.cegonheiro.LoginActivity;
import br.com.lanrivel.cegonheiro.R;
import br.com.lanrivel.cegonheiro.adapters.SimpleCarriageCarListAdapter;
import br.com.lanrivel.cegonheiro.models.Car;
import br.com.lanrivel.cegonheiro.network.WebServices;

import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UI {
	/**
	 * Shows a one-button dialog that back or an outside touch cannot dismiss; pressing Ok just
	 * closes it.
	 */
	public static AlertDialog alert(String title, String message, Context context) {
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.show();
	}
	
	/**
	 * Ok runs the caller's callback instead of a plain dismiss, so the callback decides what
	 * happens next.
	 */
	public static AlertDialog alert(String title, String message, Activity activity, DialogInterface.OnClickListener callback) {
		return new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok", callback)
				.show();
	}
	
    /**
     * A null title or message is left off, and a null or empty button label leaves that button
     * out. The dialog can be dismissed by back or an outside touch only when a cancel button
     * exists. With neither label, only the returned reference can close it.
     */
    public static AlertDialog alert(
    		String title,
    		String message,
			String acceptButton,
			DialogInterface.OnClickListener acceptCallback,
			String cancelButton,
			DialogInterface.OnClickListener cancelCallback,
			Context context
		) {
        AlertDialog.Builder builder = new AlertDialog.Builder( context );
        
        if( title != null ) {
	        builder.setTitle( title );
	    }
        
        if( message != null ) {
	        builder.setMessage( message );
	    }
	        
        if( acceptButton != null && acceptButton.length() > 0 ) {
	        builder.setPositiveButton( acceptButton, acceptCallback );
	    }
        
        if( cancelButton != null && cancelButton.length() > 0 ) {
	        builder.setCancelable( true );
            builder.setNegativeButton( cancelButton, cancelCallback );
	    }
        else {
        	builder.setCancelable( false );
        }
        
        AlertDialog alert = builder.show();
        
        return alert;
    }
    
    /**
     * Each row is one item label; the callback receives the tapped row's index as which.
     */
    public static AlertDialog alert(
    		String title,
    		String message,
    		String[] items,
    		DialogInterface.OnClickListener callback,
    		Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        
        if( title != null ) {
	        builder.setTitle( title );
	    }
        
        if( message != null ) {
	        builder.setMessage( message );
	    }
        
        builder.setItems(items, callback);
        
        return builder.show();
    }
    
    
    /**
     * Same button and cancel rules as the message alert, with a custom view as the body.
     */
    public static AlertDialog alert(
    		String title, View view,
			String acceptButton,
			DialogInterface.OnClickListener acceptCallback,
			String cancelButton,
			DialogInterface.OnClickListener cancelCallback,
			Activity activity
		) {
        AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        
        if( title != null ) {
	        builder.setTitle( title );
	    }
        
        builder.setView(view);
	        
        if( acceptButton != null && acceptButton.length() > 0 ) {
	        builder.setPositiveButton( acceptButton, acceptCallback );
	    }
        
        if( cancelButton != null && cancelButton.length() > 0 ) {
	        builder.setCancelable( true );
            builder.setNegativeButton( cancelButton, cancelCallback );
	    }
        else {
        	builder.setCancelable( false );
        }
        
        AlertDialog alert = builder.show();
        
        return alert;
    }
    
    /**
     * On Ok, clears the session through WebServices and starts LoginActivity; the calling activity
     * is not finished here.
     */
    public static void alertLoginError(final Activity activity) {
    	UI.alert(
			"Erro de Login",
			"Seu login e senha parecem inválidos. Realize login novamente para utilizar o aplicativo EVO!.",
			activity,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					WebServices.logoutUser();
					
					Intent intent = new Intent(activity, LoginActivity.class);
					
					activity.startActivity(intent);
				}
			}
		);
    }
	
	/**
	 * Builds an indeterminate, non-cancelable dialog. With visible false it is only built, and the
	 * caller shows it later. Either way, the caller must dismiss it.
	 */
	public static ProgressDialog showLoading(
			String message,
			boolean visible,
			Context context)
	{
		ProgressDialog dialog = new ProgressDialog( context, R.style.AlertDialogStyle );
		dialog.setIndeterminate( true );
		dialog.setCancelable( false );
		dialog.setMessage( message );
		if(visible)
			dialog.show();
		return dialog;
	}
	
	public static void showError(String message, Context context) {
		DynamicToast.makeError( context, message, Toast.LENGTH_LONG ).show();
	}
	
	public static void showSuccess(String message, Context context) {
		DynamicToast.makeSuccess( context, message, Toast.LENGTH_SHORT ).show();
	}
	
	public static void showWarning(String message, Context context) {
		DynamicToast.makeWarning( context, message, Toast.LENGTH_SHORT ).show();
	}
	
	/**
	 * The activity AppController reports as current may be null, and the overload below then does
	 * nothing.
	 */
	public static void hideKeyboard() {
		UI.hideKeyboard(AppController.getInstance().getCurrentActivity());
	}
	
	public static void hideKeyboard(Activity a) {
		if( a == null ) {
			return;
		}
		
	    InputMethodManager inputManager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
	    
	    View currentFocus = a.getCurrentFocus();
	    
	    // With no focused view, a new View keeps getWindowToken from being called on null.
	    if(currentFocus == null)
	    	currentFocus = new View(a);
	    
	    inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
	}

	/**
	 * Returns -1 when there is no app context; getIdentifier itself returns 0 when no drawable has
	 * that name.
	 */
	public static int getResourceIdByFilename(String filename) {
		Context context = AppController.getAppContext();
		
		if(context == null) {
			return -1;
		}
		
		return context.getResources().getIdentifier(filename, "drawable", context.getPackageName());
	}
	
	/**
	 * color is a color resource id, resolved through the view's resources. Each compound drawable
	 * present (left, top, right, bottom) gets SRC_IN, so it keeps its shape and alpha but takes
	 * that color.
	 */
	public static void setTextViewDrawableColor(TextView textView, int color) {
		for (Drawable drawable : textView.getCompoundDrawables()) {
			if (drawable != null) {
				drawable.setColorFilter(new PorterDuffColorFilter(textView.getResources().getColor(color), PorterDuff.Mode.SRC_IN));
			}
		}
	}
	
	public static void setTextViewTextColor(TextView textView, int color) {
		textView.setTextColor(textView.getResources().getColor(color));
		
		setTextViewDrawableColor(textView, color);
	}
	
	/**
	 * The item listener is empty, so tapping a row has no action of its own.
	 */
	public static <T extends Car> AlertDialog displayCarriageCarsListAlert(String title, List<T> list, Context context) {
		AlertDialog.Builder adb = new AlertDialog.Builder(context);
		adb.setTitle(title);
		
		SimpleCarriageCarListAdapter adapter = new SimpleCarriageCarListAdapter(list);
		adb.setAdapter(
			adapter,
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
				}
			}
		);
		adb.setCancelable(true);
		
		AlertDialog ad = adb.create();
		ad.show();
		
		return ad;
	}

	/**
	 * The listener must also be a Context, usually the hosting activity, because it is cast to one
	 * to build and inflate the dialog. Any other listener fails here with ClassCastException.
	 */
	public static AlertDialog alertDriverBid(final IDriverBidAlertListener alertListener, final Date departureDate) {
		final Context context = (Context)alertListener;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		final View contentView = inflater.inflate(R.layout.content_carriage_driver_bid, null);
		
		final EditText _textDate = contentView.findViewById(R.id.text_date);
		final EditText _textHour = contentView.findViewById(R.id.text_hour);
		final EditText _textSlots = contentView.findViewById(R.id.text_slots);
		
		_textDate.addTextChangedListener(InputMask.mask(_textDate, InputMask.FORMAT_DAY_MONTH));
		_textHour.addTextChangedListener(InputMask.mask(_textHour, InputMask.FORMAT_HOUR));
		_textSlots.addTextChangedListener(InputMask.mask(_textSlots, InputMask.FORMAT_TWO_DIGITS));
		
		_textHour.setText("12:00");
		_textSlots.setText("11");
		
		builder.setView(contentView);
		
		// The positive button gets no listener here and its click handler is replaced after show,
		// because the dialog's own handling would close it even when validation fails. getButton
		// returns the button only once the dialog is shown.
		builder.setPositiveButton("Enviar", null);
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		
		final AlertDialog dialog = builder.create();
		dialog.show();

		Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				
				String date = _textDate.getText().toString();
				String hour = _textHour.getText().toString();
				String slots = _textSlots.getText().toString();
				
				// A filled masked value has five characters, as the default 12:00 for the hour
				// does; anything shorter counts as empty.
				if(date.length() < 5) {
					UI.showError("Informe a data que você pode coletar os veículos.", context);
					return;
				}
				
				if(hour.length() < 5) {
					UI.showError("Informe a hora APROXIMADA que você pode coletar os veículos.", context);
					return;
				}
				
				if(slots.length() == 0) {
					UI.showError("Informe quantas vagas você tem em sua carreta.", context);
					return;
				}

				int year = Calendar.getInstance().get(Calendar.YEAR);
				
				// Day/month + "/" + current year + " " + hour + ":00" is the text
				// DateUtil.fromString parses, and the same text is later passed to the listener.
				String fullDate = date+"/"+year+" "+hour+":00";

				System.out.println(fullDate);
				Date _fullDate = DateUtil.fromString(fullDate);

				if(_fullDate == null) {
					UI.showError("A data informada é inválida.", context);
					return;
				}

				// A date already past this year is taken as next year
				if(_fullDate.before(new Date())) {
					fullDate = date+"/"+(year+1)+" "+hour+":00";
					_fullDate = DateUtil.fromString(fullDate);

					if(_fullDate == null) {
						UI.showError("A data informada é inválida.", context);
						return;
					}
				}

				// The millisecond gap is divided by 86,400,000 ms per day in whole-number
				// arithmetic. A gap of 61 days gives 61 and is rejected, while 60 days and 23
				// hours gives 60 and passes.
				long diff = _fullDate.getTime() - departureDate.getTime();
				float days = (diff / (1000 * 60 * 60 * 24));

				if(days > 60) {
					UI.showError("A data informada já passou ou é muito distante da data de coleta.", context);
					return;
				}

				// slots is non-empty by now; zero is refused.
				int _slots = Integer.parseInt(slots);
				if(_slots == 0) {
					UI.showError("Você não pode realizar o transporte sem vagas em sua carreta.", context);
					return;
				}
				
				// The listener is called only after every check passes, with the exact text that
				// was parsed; then the dialog closes.
				alertListener.onDriverBidConfirm(fullDate, _slots);
				
				dialog.dismiss();				
			}
		});
		
		return dialog;
	}

	/**
	 * Call right after starting or finishing an activity: the new screen slides in from the right
	 * and the old one out to the left. The exit variant reverses the direction.
	 */
	public static void siblingEnterAnimation(Activity activity) {
		activity.overridePendingTransition(R.transition.enter_from_right, R.transition.exit_to_left);
	}

	public static void siblingExitAnimation(Activity activity) {
		activity.overridePendingTransition(R.transition.enter_from_left, R.transition.exit_to_right);
	}
}

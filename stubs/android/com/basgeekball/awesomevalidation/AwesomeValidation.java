/*
 * Stand-in for the AwesomeValidation library (com.basgeekball.awesomevalidation), written from the
 * app's calls; no registry here serves the library. Only the members the app calls.
 */
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps rules per EditText, in the order they were added, and checks them all in validate().
 */
public class AwesomeValidation {

    /** Fields in the order their first rule was added, each with its rules in order. */
    private final Map<EditText, List<Rule>> rules = new LinkedHashMap<>();

    /** Only the basic style (an error on each field) is shown. */
    public AwesomeValidation(ValidationStyle style) {
    }

    /**
     * Looks the field up now, so the activity's layout must already be set, and reads the message
     * from the activity's resources.
     */
    public void addValidation(Activity activity, int viewId, SimpleCustomValidation validation, int errorResId) {
        EditText field = activity.findViewById(viewId);
        List<Rule> fieldRules = rules.get(field);
        if (fieldRules == null) {
            fieldRules = new ArrayList<>();
            rules.put(field, fieldRules);
        }
        fieldRules.add(new Rule(validation, activity.getString(errorResId)));
    }

    /**
     * Runs every field's rules on its current text. A field shows the message of its first
     * failing rule (BASIC style: EditText.setError); a field whose rules all pass has its error
     * cleared. Returns true only when every rule of every field passed.
     */
    public boolean validate() {
        boolean allPassed = true;

        for (Map.Entry<EditText, List<Rule>> entry : rules.entrySet()) {
            EditText field = entry.getKey();
            String text = field.getText().toString();
            String error = null;

            for (Rule rule : entry.getValue()) {
                if (!rule.validation.compare(text)) {
                    error = rule.message;
                    break;
                }
            }

            field.setError(error);
            if (error != null) {
                allPassed = false;
            }
        }

        return allPassed;
    }

    private static class Rule {
        final SimpleCustomValidation validation;
        final String message;

        Rule(SimpleCustomValidation validation, String message) {
            this.validation = validation;
            this.message = message;
        }
    }
}

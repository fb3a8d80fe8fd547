/*
 * Checks form input with one shared, stateless instance. Each Context-taking check runs from the
 * most basic rule to the most specific, stops at the first failure, and shows that failure's
 * message through fail(). The phone rule lives in isPhoneNumber() and is reused by every phone
 * check. Several public methods are other names that forward to the same check.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed. The forms taking a Context tell the user what is wrong with a Toast and return
 * false; the String-only forms are silent predicates.
 */
public final class FormValidator {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final int PASSWORD_MIN = 6;
    private static final int PASSWORD_MAX = 16;
    private static final int NICK_MAX = 16;
    private static final int NAME_MAX = 10;

    /**
     * Holds no state, so a single eagerly built instance serves every caller.
     */
    private static final FormValidator INSTANCE = new FormValidator();

    private FormValidator() {
    }

    public static FormValidator getInstance() {
        return INSTANCE;
    }

    // ---- silent predicates ----

    public boolean isPhoneNumber(String phone) {
        // The input is trimmed first, so " 13800000000 " passes, while a space inside the number
        // fails the pattern.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public boolean isValidPhone(String phone) {
        // Another name for the same silent check.
        return isPhoneNumber(phone);
    }

    // ---- checks that tell the user ----

    public boolean validatePhone(String phone, Context context) {
        // Blank input is caught first, so it gets its own prompt rather than the wrong-format
        // message.
        if (isBlank(phone)) {
            return fail(context, "请输入手机号");
        }
        if (!isPhoneNumber(phone)) {
            return fail(context, "请输入正确的手机号");
        }
        return true;
    }

    public boolean checkPhone(String phone, Context context) {
        return validatePhone(phone, context);
    }

    public boolean isPhoneValid(String phone, Context context) {
        return validatePhone(phone, context);
    }

    public boolean checkPassword(String password, Context context) {
        if (isBlank(password)) {
            return fail(context, "请输入密码");
        }
        // The length is taken untrimmed, in chars: 5 or 17 characters fail, and "abc 123" fails
        // because of its space even though it is 7 long. The blank check above means null never
        // reaches this line.
        if (password.length() < PASSWORD_MIN || password.length() > PASSWORD_MAX || containsWhitespace(password)) {
            return fail(context, "密码须为" + PASSWORD_MIN + "-" + PASSWORD_MAX + "位，且不能含有空格");
        }
        return true;
    }

    public boolean isPasswordValid(String password, Context context) {
        return checkPassword(password, context);
    }

    public boolean checkPasswordConfirm(String password, String confirm, Context context) {
        if (isBlank(confirm)) {
            return fail(context, "请再次输入密码");
        }
        // Exact comparison of confirm against password; a null password never equals a non-blank
        // confirm. The password's own rules are not checked again here.
        if (!confirm.equals(password)) {
            return fail(context, "两次输入的密码不一致");
        }
        return true;
    }

    public boolean validatePasswordMatch(String password, String confirm, Context context) {
        return checkPasswordConfirm(password, confirm, context);
    }

    public boolean isCaptchaValid(String captcha, Context context) {
        // Only presence is checked; the code's format is not.
        if (isBlank(captcha)) {
            return fail(context, "请输入验证码");
        }
        return true;
    }

    public boolean validateNotEmpty(String text, Context context) {
        if (isBlank(text)) {
            return fail(context, "输入内容不能为空");
        }
        return true;
    }

    public boolean validateNick(String nick, Context context) {
        if (isBlank(nick)) {
            return fail(context, "昵称不能为空");
        }
        // The trimmed length is counted, so surrounding spaces don't count toward the 16.
        if (nick.trim().length() > NICK_MAX) {
            return fail(context, "昵称不能超过" + NICK_MAX + "个字符");
        }
        return true;
    }

    public boolean validateName(String name, Context context) {
        if (isBlank(name)) {
            return fail(context, "姓名不能为空");
        }
        if (name.trim().length() > NAME_MAX) {
            return fail(context, "姓名不能超过" + NAME_MAX + "个字符");
        }
        return true;
    }

    private static boolean isBlank(String text) {
        // Whitespace-only input counts as blank.
        return text == null || text.trim().isEmpty();
    }

    private static boolean containsWhitespace(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, so a check can end with return fail(...) in one step.
     */
    private static boolean fail(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}

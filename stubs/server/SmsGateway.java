// Stand-in for the app's backend: its SMS gateway. It "sends" a random 6-digit code per phone and purpose,
// keeps it for the check and prints it on the server's log; a test reads it with lastCode(phone).
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {
    private final Map<String, String> codes = new HashMap<>();   // purpose + phone -> code awaiting its check
    private final Map<String, String> last = new HashMap<>();    // phone -> the last code sent to it
    private final SecureRandom random = new SecureRandom();

    public synchronized String send(String phone, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        last.put(phone, code);
        System.out.println("[fitapp server] SMS to " + phone + " (" + purpose + "): 验证码 " + code);
        return code;
    }

    /** True if code is the one sent to phone for purpose; a matched code is used up. */
    public synchronized boolean check(String phone, String purpose, String code) {
        String key = purpose + ":" + phone;
        if (code == null || code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    /** The last code sent to phone (what the user reads on the phone), or null. */
    public synchronized String lastCode(String phone) {
        return last.get(phone);
    }
}

package noble.bakingrecipes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the AES.db data format and tells whether the database may be opened.
 */
public class CryptoHelper {

    public static class Aes {

        private static final byte[] KEY = "BakingRecipesKey".getBytes(StandardCharsets.UTF_8);

        /**
         * Takes a column value as stored, Base64 text of AES ciphertext, and returns its plain text.
         */
        public static String decrypt(String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            // Plain "AES" takes the provider's default mode and padding, so the stored data must
            // have been written the same way.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // DEFAULT tolerates line breaks in the stored text. Malformed Base64 throws
            // IllegalArgumentException, which is not among the declared exceptions.
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        }
    }

    public static class Access {

        /**
         * True only once a HomeScreen has started under the package these classes were built in.
         */
        public static boolean isGranted() {
            // If HomeScreen gives null, equals returns false rather than throwing.
            return CryptoHelper.class.getPackage().getName().equals(HomeScreen.getAppPackage());
        }
    }
}

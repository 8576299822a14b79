package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import mobile.SocketProtector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance plays one role, chosen by kind, and value holds that role's object. Methods cast
 * value to the type they expect, so calling a method meant for another kind throws
 * ClassCastException.
 * <p>
 * The app's roles: kind 0, the managed-lease ack outbox in the PreferenceStore held in value
 * (readLeaseAckOutbox, saveLeaseAckOutbox, pending, removeIf, apply); kind 22, the loaded
 * AndroidKeyStore with the offline-activation keys (loadKeyPair, getOrCreateActivationKeyPair);
 * and the olcRTC engine's socket protector over the AccessRepository held in value (protect). The
 * other libraries' roles that R8 merged into this class are in EngineConfigLibraryParts.
 */
public final class EngineConfig implements SocketProtector {
   public final int kind;
   public Object value;
   public static final Object LOCK = new Object();
   /** Compose's CanvasDrawScope, which R8 merged here (LambdaDispatcherLibraryParts' border cache): plain shells, kind -1. */
   public TransformContext drawContext;
   public DrawParams drawParams;

   public EngineConfig() {
      this.kind = -1;
   }

   public long getSize() {
      return 0L;
   }

   public long getCenter() {
      return 0L;
   }

   public EngineConfig(int kind, Object value) {
      this.kind = kind;
      this.value = value;
   }

   /**
    * Kind 22 loads the AndroidKeyStore into value; the other kinds this constructor made are other
    * libraries' (EngineConfigLibraryParts) and are refused here. Checked exceptions from the
    * keystore are rethrown unchecked.
    */
   public EngineConfig(int kind) {
      this.kind = kind;
      try {
         switch (kind) {
            case 22:
               KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
               // A KeyStore must be loaded before use; AndroidKeyStore takes null parameters.
               keyStore.load((KeyStore.LoadStoreParameter)null);
               this.value = keyStore;
               return;
            default:
               throw new IllegalArgumentException("EngineConfig kind " + kind + " is not one of the app's");
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The offline activation's encryption pair as MainActivityActionHandler (kind 12) asks for it
    * when it opens a package: getOrCreateActivationKeyPair. A pair made here has no request behind
    * it, so the package's key hash check refuses it.
    */
   public KeyPair getKeyPair() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
      return getOrCreateActivationKeyPair();
   }

   /**
    * Returns the pair under the fixed activation alias, generating it in AndroidKeyStore if
    * absent. value must be the loaded KeyStore created for kind 22.
    */
   public KeyPair getOrCreateActivationKeyPair() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException {
      KeyPair existing = this.loadKeyPair("bravarix_offline_activation_encryption_v1");
      KeyPair pair = existing;
      // An alias holding a key without a certificate also counts as absent here.
      if (existing == null) {
         KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
         // Purpose 3 is encrypt | decrypt. RSA-2048 with OAEP is used, randomized encryption is
         // enforced, and no user authentication is required to use the key.
         KeyGenParameterSpec spec = (new KeyGenParameterSpec.Builder("bravarix_offline_activation_encryption_v1", 3)).setKeySize(2048).setDigests("SHA-256", "SHA-512").setEncryptionPaddings("OAEPPadding").setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build();
         generator.initialize(spec);
         pair = generator.generateKeyPair();
         pair.getClass();
      }

      return pair;
   }

   /**
    * Returns d80.e for a missing value, one a42.F accepts, or one that isn't a JSON array.
    * Otherwise, valid entries are deduplicated by lease id, keeping the first.
    */
   public List readLeaseAckOutbox() {
      String stored = ((PreferenceStore)this.value).getString("managed_lease_ack_outbox");
      if (stored != null && !a42.F(stored)) {
         Object parsed;
         try {
            // Parse errors are captured instead of thrown, so a corrupt outbox falls through to
            // d80.e.
            parsed = new JSONArray(stored);
         } catch (Throwable error) {
            parsed = new Failure3(error);
         }

         JSONArray entries;
         if (parsed instanceof Failure3) {
            entries = null;
         } else {
            entries = (JSONArray)parsed;
         }

         if (entries != null) {
            List acks = rr.o();
            // At most 4 entries are examined, and malformed ones still count toward the cap.
            int limit = Math.min(entries.length(), 4);

            for(int i = 0; i < limit; ++i) {
               JSONObject entry = entries.optJSONObject(i);
               if (entry != null) {
                  String rawLeaseId = entry.optString("lease_id");
                  rawLeaseId.getClass();
                  String leaseId = de2.N(rawLeaseId);
                  if (leaseId != null) {
                     String rawGeneration = entry.optString("generation");
                     rawGeneration.getClass();
                     String generation = de2.N(rawGeneration);
                     if (generation != null) {
                        String token = entry.optString("lease_token");
                        int length = token.length();
                        // Accepted token lengths are 32 through 256 inclusive.
                        if (32 > length || length >= 257) {
                           token = null;
                        }

                        if (token != null) {
                           Long expiresAt = de2.Q(entry, "expires_at_epoch_ms");
                           if (expiresAt != null) {
                              long expiresAtMs = expiresAt;
                              Long serverTime = de2.Q(entry, "server_time_epoch_ms");
                              if (serverTime != null) {
                                 long serverTimeMs = serverTime;
                                 Long elapsed = de2.Q(entry, "elapsed_realtime_ms");
                                 if (elapsed != null) {
                                    if (elapsed < 0L) {
                                       elapsed = null;
                                    }

                                    if (elapsed != null) {
                                       long elapsedMs = elapsed;
                                       String bootDiscriminator = entry.optString("boot_discriminator");
                                       if (a42.F(bootDiscriminator)) {
                                          bootDiscriminator = null;
                                       }

                                       // An entry is dropped unless its expiry is strictly after
                                       // its server time.
                                       if (bootDiscriminator != null && expiresAtMs > serverTimeMs) {
                                          Secrets.validate(token);
                                          LeaseAck ack = new LeaseAck(leaseId, token, generation, expiresAtMs, serverTimeMs, elapsedMs, bootDiscriminator);
                                          acks.add(ack);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            List built = rr.h(acks);
            HashSet seenIds = new HashSet();
            ArrayList unique = new ArrayList();
            ListIterator iterator = built.listIterator(0);

            // keeps only the first entry for each lease id
            while(true) {
               if (!iterator.hasNext()) {
                  return unique;
               }

               Object item = iterator.next();
               if (seenIds.add(((LeaseAck)item).leaseId)) {
                  unique.add(item);
               }
            }
         }
      }

      return d80.e;
   }

   /**
    * Returns null unless alias holds both a private key and a certificate; the public key comes
    * from the certificate.
    */
   public KeyPair loadKeyPair(String alias) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
      KeyStore keyStore = (KeyStore)this.value;
      Key key = keyStore.getKey(alias, (char[])null);
      PrivateKey privateKey;
      if (key instanceof PrivateKey) {
         privateKey = (PrivateKey)key;
      } else {
         privateKey = null;
      }

      if (privateKey != null) {
         Certificate certificate = keyStore.getCertificate(alias);
         if (certificate != null) {
            return new KeyPair(certificate.getPublicKey(), privateKey);
         }
      }

      return null;
   }

   @Override
   public boolean protect(long fd) {
      return ((Boolean)((AccessRepository)this.value).configSource.i(fd)).booleanValue();
   }

   /**
    * Read-modify-write under the class-wide LOCK, so concurrent saves don't drop each other's
    * changes. Since update receives the filtered list, entries that are invalid, duplicated or
    * beyond the fourth are removed from storage on every save.
    */
   public void saveLeaseAckOutbox(qd0 update) {
      synchronized(LOCK) {
         List acks = (List)update.i(this.readLeaseAckOutbox());
         boolean empty = acks.isEmpty();
         PreferenceStore store = (PreferenceStore)this.value;
         // An empty result deletes the key instead of storing an empty array.
         if (empty) {
            store.remove("managed_lease_ack_outbox");
         } else {
            store.putString("managed_lease_ack_outbox", de2.u(acks));
         }
      }
   }

   /**
    * Kind 0, the managed-lease ack outbox: the entries still to acknowledge (readLeaseAckOutbox).
    */
   public List pending() {
      return this.readLeaseAckOutbox();
   }

   /**
    * Kind 0: removes from the outbox every entry the filter matches (one read-modify-write through
    * saveLeaseAckOutbox).
    */
   public void removeIf(final LeaseFilter filter) {
      this.saveLeaseAckOutbox(new qd0() {
         @Override
         public Object i(Object pending) {
            ArrayList kept = new ArrayList();
            for (Object item : (List)pending) {
               if (!filter.test(item)) {
                  kept.add(item);
               }
            }
            return kept;
         }
      });
   }

   /**
    * Kind 0: stores the outbox as the update makes it from the current entries (one
    * read-modify-write through saveLeaseAckOutbox).
    */
   public void apply(final LeaseUpdate update) {
      this.saveLeaseAckOutbox(new qd0() {
         @Override
         public Object i(Object pending) {
            return update.invoke(pending);
         }
      });
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

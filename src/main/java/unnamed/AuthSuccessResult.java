/*
 * Immutable value holding a successful authentication: tokens, user and device ids, device name,
 * platform, subscription status with trial-end and paid-until ISO strings, the subscription URL
 * and whether the account was created. Equality and hashing cover every field. toString prints a
 * Success(...) form that shows [secret] in place of the access token and subscription URL, and in
 * place of the refresh token unless it is null.
 */
package unnamed;

public final class AuthSuccessResult implements ActivationResult2 {
   public final String accessToken;
   public final String refreshToken;
   public final long userId;
   public final String deviceId;
   public final String deviceName;
   public final String platformType;
   public final String subscriptionStatus;
   public final String trialEndIso;
   public final String paidUntilIso;
   public final String subscriptionUrl;
   public final boolean created;

   public AuthSuccessResult(String accessToken, String refreshToken, long userId, String deviceId, String deviceName, String platformType, String subscriptionStatus, String trialEndIso, String paidUntilIso, String subscriptionUrl, boolean created) {
      // getClass() throws NullPointerException when deviceName or platformType is null; the other
      // reference fields get no such check here.
      deviceName.getClass();
      platformType.getClass();
      this.accessToken = accessToken;
      this.refreshToken = refreshToken;
      this.userId = userId;
      this.deviceId = deviceId;
      this.deviceName = deviceName;
      this.platformType = platformType;
      this.subscriptionStatus = subscriptionStatus;
      this.trialEndIso = trialEndIso;
      this.paidUntilIso = paidUntilIso;
      this.subscriptionUrl = subscriptionUrl;
      this.created = created;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AuthSuccessResult)) {
         return false;
      } else {
         AuthSuccessResult result = (AuthSuccessResult)other;
         // accessToken, deviceId, subscriptionStatus and subscriptionUrl are compared with equals
         // directly, so they are expected to be non-null; the refresh token is matched
         // null-tolerantly, two nulls counting as equal.
         if(this.accessToken.equals(result.accessToken)) {
            String otherRefresh = result.refreshToken;
            String ownRefresh = this.refreshToken;
            if(ownRefresh == null && otherRefresh == null || ownRefresh != null && otherRefresh != null && ownRefresh.equals(otherRefresh)) {
               if(this.userId == result.userId && this.deviceId.equals(result.deviceId) && KtHelpers.areEqual(this.deviceName, result.deviceName) && KtHelpers.areEqual(this.platformType, result.platformType) && this.subscriptionStatus.equals(result.subscriptionStatus) && KtHelpers.areEqual(this.trialEndIso, result.trialEndIso) && KtHelpers.areEqual(this.paidUntilIso, result.paidUntilIso) && this.subscriptionUrl.equals(result.subscriptionUrl) && this.created == result.created) {
                  return true;
               }

               return false;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // A 31-multiplier chain in field order; the nullable refreshToken, trialEndIso and
      // paidUntilIso add 0 when null, and created is added last without a further multiplication.
      int hash = this.accessToken.hashCode() * 31;
      String refreshToken = this.refreshToken;
      int combined = MiscUtils.hashCombine(MiscUtils.hashCombine(MiscUtils.hashCombine(MiscUtils.hashCombine(StringFormatter.combineLong((hash + (refreshToken == null ? 0 : refreshToken.hashCode())) * 31, 31, this.userId), 31, this.deviceId), 31, this.deviceName), 31, this.platformType), 31, this.subscriptionStatus);
      String trialEndIso = this.trialEndIso;
      int withTrial = (combined + (trialEndIso == null ? 0 : trialEndIso.hashCode())) * 31;
      String paidUntilIso = this.paidUntilIso;
      int withUrl = MiscUtils.hashCombine((withTrial + (paidUntilIso != null ? paidUntilIso.hashCode() : 0)) * 31, 31, this.subscriptionUrl);
      return Boolean.hashCode(this.created) + withUrl;
   }

   @Override
   public final String toString() {
      // A missing refresh token prints as null, so the text still shows whether one exists without
      // showing its value.
      String refresh = this.refreshToken == null ? "null" : "[secret]";
      StringBuilder builder = new StringBuilder("Success(accessToken=[secret], refreshToken=");
      builder.append(refresh);
      builder.append(", userId=");
      builder.append(this.userId);
      StringFormatter.appendFields(builder, ", deviceId=", this.deviceId, ", deviceName=", this.deviceName);
      StringFormatter.appendFields(builder, ", platformType=", this.platformType, ", subscriptionStatus=", this.subscriptionStatus);
      StringFormatter.appendFields(builder, ", trialEndIso=", this.trialEndIso, ", paidUntilIso=", this.paidUntilIso);
      return builder.append(", subscriptionUrl=[secret], created=").append(this.created).append(")").toString();
   }
}

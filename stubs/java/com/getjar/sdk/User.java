// Stand-in for the GetJar SDK's signed-in user, handed to EnsureUserAuthListener.
package com.getjar.sdk;

public final class User {
}

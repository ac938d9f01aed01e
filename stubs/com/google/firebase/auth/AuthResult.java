// Stand-in for com.google.firebase.auth.AuthResult (Firebase Auth, not served here): the result type
// of a sign-in Task; the code reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}

// Stand-in for SQLCipher's net.sqlcipher.Cursor: the cursor type its SQLiteDatabase.rawQuery returns,
// here just android.database.Cursor (members greenDAO 3.3.0 uses only).
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}

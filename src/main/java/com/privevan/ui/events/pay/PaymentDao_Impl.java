/*
 * Stores and reads payment rows in a `payments` table through a Room database handle. The
 * constructor prepares one insertion adapter that binds a Payment's seven fields to an INSERT OR
 * REPLACE statement. insert runs that adapter inside its own transaction, while getLatest runs a
 * one-row query and rebuilds a Payment from the cursor. Both methods refuse to run inside a
 * suspending transaction, and getLatest releases its cursor and pooled query on every exit path.
 */
package com.privevan.ui.events.pay;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Payment> __insertionAdapterOfPayment;

  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayment = new EntityInsertionAdapter<Payment>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than as key 0. OR REPLACE means a row that
        // clashes with an existing key or unique constraint is removed and this one is written in
        // its place.
        return "INSERT OR REPLACE INTO `payments` (`id`,`paymentId`,`price`,`eventId`,`type`,`status`,`nonce`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Payment value) {
        // Placeholders 1 to 7 follow the column order in createQuery, so adding or moving a column
        // means changing both lists together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPaymentId());
        stmt.bindLong(3, value.getPrice());
        // eventId and nonce may be null and are bound as SQL NULL; the other fields are primitives
        // and are bound directly.
        if (value.getEventId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEventId());
        }
        stmt.bindLong(5, value.getType());
        stmt.bindLong(6, value.getStatus());
        if (value.getNonce() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNonce());
        }
      }
    };
  }

  @Override
  public void insert(final Payment payment) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPayment.insert(payment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Payment getLatest() {
    // The highest id comes first and only one row is kept, so an empty table gives a null result.
    final String _sql = "SELECT * FROM payments ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final Payment _result;
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPaymentId;
        _tmpPaymentId = _cursor.getInt(_cursorIndexOfPaymentId);
        final int _tmpPrice;
        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
        final Integer _tmpEventId;
        // eventId keeps a NULL as null through the Integer type; nonce needs no check because
        // getString returns null for a NULL column.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpNonce;
        _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        _result = new Payment(_tmpId,_tmpPaymentId,_tmpPrice,_tmpEventId,_tmpType,_tmpStatus,_tmpNonce);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Reads at most one Account row for a bound query and maps it column by column into an Account
 * object, returning null when the query yields no row. AccountDao.findAccount builds the query and
 * hands it to RxRoom, which can run call() again each time the account table changes. For that
 * reason the query is kept until finalize releases it. Database and converter access both go
 * through the owning AccountDao, and the column encodings mirror what AccountUpdateAdapter binds.
 */
package app.benefits.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import converter.Converters;

import fr.telrador.benefits.common.model.telrador.TelradorDortaVexStatus;
import fr.telrador.benefits.common.model.open.Account;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import org.threeten.bp.LocalDate;

public final class AccountQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final AccountDao dao;

    public AccountQueryCallable(AccountDao accountDao, RoomSQLiteQuery statement) {
        this.dao = accountDao;
        this.statement = statement;
    }

    /**
     * Releases the pooled query only when the callable is garbage collected, since call() may be
     * invoked many times and each run needs the bound id.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        TelradorDortaVexStatus telradorDortaVexStatus;
        Long useEndDateValue;
        Long exchangeStartDateValue;
        Long exchangeEndDateValue;
        Long validationStartDateValue;
        Long validationEndDateValue;
        Long processingExchangeDateValue;
        Long expirationDateValue;
        Account account;
        // The query runs without copying the cursor and without a cancellation signal. The finally
        // block closes the cursor whether mapping succeeds or throws.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Every listed column must be in the result, or getColumnIndexOrThrow throws before
            // any row is read. SELECT * satisfies this only while the table keeps these exact
            // column names, such as dailySpendingAvailableSuplementary.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dailySpendingAvailableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dailySpendingAvailable");
            int dailySpendingAvailableVintageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dailySpendingAvailableVintage");
            int dailySpendingAvailableSupplementaryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dailySpendingAvailableSuplementary");
            int dailySpendingLimitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dailySpendingLimit");
            int totalSpendingAvailableColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSpendingAvailable");
            int dailySpendingUsableTodayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dailySpendingUsableToday");
            int totalSpendingAvailableSupplementaryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSpendingAvailableSuplementary");
            int totalSpendingAvailableVintageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSpendingAvailableVintage");
            int jaltebexPlusActivatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jaltebexPlusActivated");
            int supplementaryPaymentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supplementaryPaymentId");
            int supplementaryPaymentRealTimeBalanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supplementaryPaymentRealTimeBalance");
            int supplementaryPaymentStatusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "supplementaryPaymentStatus");
            int realTimeBalanceAmountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "realTimeBalanceAmount");
            int useEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "useEndDate");
            int exchangeStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeStartDate");
            int exchangeEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeEndDate");
            int validationStartDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validationStartDate");
            int validationEndDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "validationEndDate");
            int processingExchangeDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "processingExchangeDate");
            int expirationDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            int updateTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
            // Only the first row is mapped. With LIMIT 1 there is at most one, and an empty result
            // gives null.
            if (cursor.moveToFirst()) {
                // Nullable columns are tested with isNull first, so SQL NULL stays null in the
                // boxed value instead of turning into 0.
                Integer id = cursor.isNull(idColumn) ? null : Integer.valueOf(cursor.getInt(idColumn));
                Float dailySpendingAvailable = cursor.isNull(dailySpendingAvailableColumn) ? null : Float.valueOf(cursor.getFloat(dailySpendingAvailableColumn));
                Float dailySpendingAvailableVintage = cursor.isNull(dailySpendingAvailableVintageColumn) ? null : Float.valueOf(cursor.getFloat(dailySpendingAvailableVintageColumn));
                Float dailySpendingAvailableSupplementary = cursor.isNull(dailySpendingAvailableSupplementaryColumn) ? null : Float.valueOf(cursor.getFloat(dailySpendingAvailableSupplementaryColumn));
                Float dailySpendingLimit = cursor.isNull(dailySpendingLimitColumn) ? null : Float.valueOf(cursor.getFloat(dailySpendingLimitColumn));
                // Read without a null check: a NULL here becomes 0.0f rather than null, because
                // Cursor.getFloat returns 0 for NULL fields.
                float totalSpendingAvailable = cursor.getFloat(totalSpendingAvailableColumn);
                // The flag is stored as an integer and keeps three states: NULL maps to null, 0 to
                // false, and any other value, such as 1, to true.
                Integer usableTodayValue = cursor.isNull(dailySpendingUsableTodayColumn) ? null : Integer.valueOf(cursor.getInt(dailySpendingUsableTodayColumn));
                boolean hasUsableToday = true;
                if (usableTodayValue == null) {
                    hasUsableToday = false;
                }
                Boolean dailySpendingUsableToday = hasUsableToday ? Boolean.valueOf(usableTodayValue.intValue() != 0) : null;
                Float totalSpendingAvailableSupplementary = cursor.isNull(totalSpendingAvailableSupplementaryColumn) ? null : Float.valueOf(cursor.getFloat(totalSpendingAvailableSupplementaryColumn));
                Float totalSpendingAvailableVintage = cursor.isNull(totalSpendingAvailableVintageColumn) ? null : Float.valueOf(cursor.getFloat(totalSpendingAvailableVintageColumn));
                // Unlike dailySpendingUsableToday this flag is primitive, so NULL reads as 0 and
                // becomes false.
                boolean jaltebexPlusActivated = cursor.getInt(jaltebexPlusActivatedColumn) != 0;
                String supplementaryPaymentId = cursor.isNull(supplementaryPaymentIdColumn) ? null : cursor.getString(supplementaryPaymentIdColumn);
                Float supplementaryPaymentRealTimeBalance = cursor.isNull(supplementaryPaymentRealTimeBalanceColumn) ? null : Float.valueOf(cursor.getFloat(supplementaryPaymentRealTimeBalanceColumn));
                // The column holds the enum constant name that AccountUpdateAdapter writes with
                // name(). valueOf throws IllegalArgumentException if the stored text matches no
                // TelradorDortaVexStatus constant, while NULL simply yields null.
                String statusName = cursor.isNull(supplementaryPaymentStatusColumn) ? null : cursor.getString(supplementaryPaymentStatusColumn);
                this.dao.converters.getClass();
                if (statusName != null) {
                    telradorDortaVexStatus = TelradorDortaVexStatus.valueOf(statusName);
                } else {
                    telradorDortaVexStatus = null;
                }
                Float realTimeBalanceAmount = cursor.isNull(realTimeBalanceAmountColumn) ? null : Float.valueOf(cursor.getFloat(realTimeBalanceAmountColumn));
                // Each date column is read as a nullable Long and passed through
                // Converters.toLocalDate. The same pattern repeats for the six dates below,
                // reading the values AccountUpdateAdapter binds with Converters.localDateToLong.
                if (cursor.isNull(useEndDateColumn)) {
                    useEndDateValue = null;
                } else {
                    useEndDateValue = Long.valueOf(cursor.getLong(useEndDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate useEndDate = Converters.toLocalDate(useEndDateValue);
                if (cursor.isNull(exchangeStartDateColumn)) {
                    exchangeStartDateValue = null;
                } else {
                    exchangeStartDateValue = Long.valueOf(cursor.getLong(exchangeStartDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate exchangeStartDate = Converters.toLocalDate(exchangeStartDateValue);
                if (cursor.isNull(exchangeEndDateColumn)) {
                    exchangeEndDateValue = null;
                } else {
                    exchangeEndDateValue = Long.valueOf(cursor.getLong(exchangeEndDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate exchangeEndDate = Converters.toLocalDate(exchangeEndDateValue);
                if (cursor.isNull(validationStartDateColumn)) {
                    validationStartDateValue = null;
                } else {
                    validationStartDateValue = Long.valueOf(cursor.getLong(validationStartDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate validationStartDate = Converters.toLocalDate(validationStartDateValue);
                if (cursor.isNull(validationEndDateColumn)) {
                    validationEndDateValue = null;
                } else {
                    validationEndDateValue = Long.valueOf(cursor.getLong(validationEndDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate validationEndDate = Converters.toLocalDate(validationEndDateValue);
                if (cursor.isNull(processingExchangeDateColumn)) {
                    processingExchangeDateValue = null;
                } else {
                    processingExchangeDateValue = Long.valueOf(cursor.getLong(processingExchangeDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate processingExchangeDate = Converters.toLocalDate(processingExchangeDateValue);
                if (cursor.isNull(expirationDateColumn)) {
                    expirationDateValue = null;
                } else {
                    expirationDateValue = Long.valueOf(cursor.getLong(expirationDateColumn));
                }
                this.dao.converters.getClass();
                LocalDate expirationDate = Converters.toLocalDate(expirationDateValue);
                this.dao.converters.getClass();
                // Account takes its 22 values positionally, in the same order as the column
                // lookups above. Several neighbours share type Float, so a swapped pair would
                // still compile. updateTime becomes a LocalDateTime through
                // Converters.toClientLocale, mirroring clientLocaleToLong on the write side.
                account = new Account(id, dailySpendingAvailable, dailySpendingAvailableVintage, dailySpendingAvailableSupplementary, dailySpendingLimit, totalSpendingAvailable, dailySpendingUsableToday, totalSpendingAvailableSupplementary, totalSpendingAvailableVintage, jaltebexPlusActivated, supplementaryPaymentId, supplementaryPaymentRealTimeBalance, telradorDortaVexStatus, realTimeBalanceAmount, useEndDate, exchangeStartDate, exchangeEndDate, validationStartDate, validationEndDate, processingExchangeDate, expirationDate, Converters.toClientLocale(cursor.isNull(updateTimeColumn) ? null : Long.valueOf(cursor.getLong(updateTimeColumn))));
            } else {
                account = null;
            }
            // Returned as Object because the raw Callable is untyped. Callers receive an Account
            // or null.
            return account;
        } finally {
            cursor.close();
        }
    }
}

/* Stand-in for XOrmlite's DBService (the library is not served): only what this app calls; the work is done by ORMLite. */
package com.xuexiang.xormlite.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Database access for one ORMLite entity class with an int id; its table is created on first use.
 */
public class DBService<T> {

    private final Dao<T, Integer> mDao;

    public DBService(ConnectionSource connectionSource, Class<T> clazz) throws SQLException {
        TableUtils.createTableIfNotExists(connectionSource, clazz);
        mDao = DaoManager.createDao(connectionSource, clazz);
    }

    /**
     * @return all rows ordered by the column
     */
    public List<T> queryAllOrderBy(String columnName, boolean ascending) throws SQLException {
        return mDao.queryBuilder().orderBy(columnName, ascending).query();
    }

    /**
     * Updates the row with the object's id.
     *
     * @return the number of rows updated
     */
    public int updateData(T object) throws SQLException {
        return mDao.update(object);
    }

    /**
     * @return the number of rows inserted
     */
    public int insert(T object) throws SQLException {
        return mDao.create(object);
    }

    /**
     * @return the first row whose column equals the value, null if none
     */
    public T queryForColumnFirst(String columnName, Object value) throws SQLException {
        return mDao.queryBuilder().where().eq(columnName, new SelectArg(value)).queryForFirst();
    }

    /**
     * @return the number of rows deleted
     */
    public int deleteAll() throws SQLException {
        return mDao.deleteBuilder().delete();
    }

    /**
     * @return the number of rows deleted
     */
    public int deleteById(int id) throws SQLException {
        return mDao.deleteById(id);
    }
}

/*
 * Reads and writes change notices and their categories, templates, priorities, scopes and statuses
 * through Hibernate, using the get, save, delete, find and paging helpers inherited from BaseDAO.
 * Most lookups are single-entity gets or named queries. The two search methods build an HQL string
 * piece by piece: each filter appends a '?' and pushes its value and Hibernate type onto two
 * parallel lists in the same order, so positions line up. searchChangeNotices hands these pieces
 * to searchObjects, while getPaginatedData builds the same filters, adds ordering, binds the
 * parameters itself and passes the prepared Query to getPaginatedElements. Hibernate failures are
 * rethrown as DataAccessException.
 */
package com.evromex.ifx.persistence;

import com.evromex.framework.exception.DAOException;
import com.evromex.framework.model.AppContext;
import com.evromex.framework.search.PageableResults;
import com.evromex.ifx.framework.persistence.AbstractParams;
import com.evromex.ifx.framework.persistence.DataAccessException;
import com.evromex.ifx.persistence.param.ChangeNoticeSearchParameters;
import com.evromex.model.cn.Category;
import com.evromex.model.cn.ChangeNotice;
import com.evromex.model.cn.NoticeTemplate;
import com.evromex.model.cn.NoticeTemplateTranslation;
import com.evromex.model.cn.Priority;
import com.evromex.model.cn.Scope;
import com.evromex.model.cn.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.type.Type;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The data source is supplied through setDataSource; sessions and the generic find, get, save and
 * delete helpers come from BaseDAO.
 */
public class ChangeNoticesDAOSpringHibernate extends BaseDAO implements
		ChangeNoticesDAO {

	private DataSource dataSource;

	private JdbcTemplate jdbcTemplate;

	/**
	 * Static commons-logging logger used for validation errors and paging debug output; the log4j
	 * instance logger below is keyed on the runtime class and carries the timing lines of
	 * searchChangeNotices.
	 */
	private static Log log = LogFactory
			.getLog(ChangeNoticesDAOSpringHibernate.class);

	/**
	 * Names of Hibernate named queries looked up through getNamedQuery or findByNamedQuery, so the
	 * mappings must define queries under exactly these names.
	 */
	public static final String SELECT_ALL_CATEGORIES = "AllCategories";
	public static final String SELECT_ALL_TEMPLATES = "AllNoticeTemplates";
	public static final String CATEGORIES_BY_ORG = "CategoriesByOrganizationId";

	public final static int CHECK_NOTICE_SEQ_NUMBER = 2;

	protected final Logger logger = Logger.getLogger(this.getClass());

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Builds a new JdbcTemplate on every call so the template wraps the data source just set;
	 * calling setJdbcTemplate afterwards can make the two differ.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
		setJdbcTemplate(new JdbcTemplate(dataSource));
	}

	protected JdbcTemplate getJdbcTemplate() {
		return jdbcTemplate;
	}

	protected void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
	

	/**
	 * Runs the AllCategories named query with query caching enabled, so repeated calls can be
	 * served from Hibernate's query cache when it is configured; a HibernateException becomes a
	 * DataAccessException.
	 */
	public Collection getCategories() throws DataAccessException {
		try {
			Session session = this.getSession();
			Query q = session.getNamedQuery(SELECT_ALL_CATEGORIES);
			q.setCacheable(true);
			return q.list();
		} catch (HibernateException e) {
			throw new DataAccessException(e);
		}
	}
	
	/**
	 * Returns one organization's categories whose lowercased namespace equals one of the given
	 * names. Names are bound unchanged, so a name containing uppercase letters never matches.
	 * Example: orgId 7 and names [ops, hr] give "where category.organization.id = ? and
	 * lower(category.namespace) in ( ?,  ?,  '1')" with values [7, ops, hr] and types [LONG,
	 * STRING, STRING].
	 */
	public Collection<Category> getCategoriesByOrganizationAndNamespaces(
			Long orgId, Collection<String> names) throws DataAccessException {

		// Only null and zero are rejected here; the exception is logged first and then thrown to
		// the caller.
		if (orgId == null || orgId.equals(new Long(0))) {
			IllegalArgumentException e = new IllegalArgumentException(
					"orgId must be a non zero positive integer");
			log.error("orgId is null or zero", e);
			throw e;
		}

		if (names == null || names.size() < 1) {
			IllegalArgumentException e = new IllegalArgumentException(
					"names must have elements");
			log.error("names is null or empty", e);
			throw e;
		}
		
		
		String query = "from com.evromex.model.cn.Category category ";

		query += " where category.organization.id = ? ";

		// Values and types go into two parallel lists whose order must follow the order of the '?'
		// markers in the query text.
		List params = new ArrayList();
		List<Type> paramTypes = new ArrayList<Type>();

		params.add(orgId);
		paramTypes.add(Hibernate.LONG);

		query += " and lower(category.namespace) in (";

		for (String name : names) {
			query += " ?, ";
			params.add(name);
			paramTypes.add(Hibernate.STRING);
		}

		// a trailing literal closes the list after the last ", "
		query += " '1')";

		// Copies the type list into the array form that find takes; its length equals
		// params.size().
		Type[] types = new Type[paramTypes.size()];
		int i = 0;
		for (Type type : paramTypes) {
			types[i] = type;
			i++;
		}

		return (Collection<Category>) this.find(query, params.toArray(), types);

	}

	
	/**
	 * Binds orgId as the single LONG parameter of the CategoriesByOrganizationId named query;
	 * unlike the namespace variant, orgId is not checked here.
	 */
	public Collection<Category> getCategoriesByOrganization(Long orgId)
			throws DataAccessException {

		return this.findByNamedQuery(CATEGORIES_BY_ORG, orgId,
				Hibernate.LONG);
	}
	
	/**
	 * Same pattern as getCategories, for the AllNoticeTemplates named query.
	 */
	public Collection getTemplates() throws DataAccessException {
		try {
			org.hibernate.Session session = this.getSession();
			Query q = session.getNamedQuery(SELECT_ALL_TEMPLATES);

			q.setCacheable(true);
			return q.list();
		} catch (HibernateException e) {
			throw new DataAccessException(e);
		}
	}

	/**
	 * Thin wrapper over the inherited get, casting the result to Category.
	 */
	public Category getCategory(Long id) throws DataAccessException {
		return (Category) get(id, Category.class);
	}

	public Category saveCategory(Category category) throws DataAccessException {
		return (Category) save(category);
	}

	/**
	 * Returns true when the organization already owns at least one notice with exactly this
	 * sequence number. The match is sensitive to case and whitespace, unlike getChangeNotice(Long,
	 * String), which trims and lowercases before comparing.
	 */
	public boolean checkDuplicateSequenceNumber(String seqnumber, Long orgId) {
		Object[] queryParams = new Object[2];
		Type[] paramTypes = new Type[2];
		int i = 0;
		String query = "select cn from com.evromex.model.cn.ChangeNotice cn where cn.sequenceNumber=?";
		queryParams[i] = seqnumber;
		paramTypes[i] = Hibernate.STRING;
		i++;
		query += " and cn.owner.id=?";
		queryParams[i] = orgId;
		paramTypes[i] = Hibernate.LONG;
		Collection<ChangeNotice> changeColl = this.find(query, queryParams,
				paramTypes);
		if (changeColl.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds the notice search from the optional filters in params and passes the select text, the
	 * from/where text, the parallel value and type lists, paging bounds and sort list to the
	 * inherited searchObjects. Each condition is appended as " and ..." after "where 1 = 1", so
	 * any subset of filters still yields valid syntax.
	 */
	public PageableResults<ChangeNotice> searchChangeNotices(
			ChangeNoticeSearchParameters params) throws DataAccessException {

		Calendar cal = Calendar.getInstance();
		// Logs the start time at warn level; element 2 of the current stack trace supplies the
		// method name, and the session id is printed as the literal null.
		logger.warn("SESSION ID : " + null + " - CLASS NAME : "
				+ this.getClass().getName() + " - METHOD NAME : "
				+ Thread.currentThread().getStackTrace()[2].getMethodName()
				+ " - LAYER : DAO - REQUEST TIME : " + cal.getTime());

		String selectString = "select cn ";

		String queryString = "from com.evromex.model.cn.ChangeNotice cn where 1 = 1";

		List queryParams = new ArrayList();
		List paramTypes = new ArrayList();

		if (params.getFromUpdateDate() != null) {
			queryString += " and cn.auditInfo.updateDate >= ?";
			queryParams.add(params.getFromUpdateDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		if (params.getToUpdateDate() != null) {
			queryString += " and cn.auditInfo.updateDate <= ?";
			queryParams.add(params.getToUpdateDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		// The effective-date bounds compare against opposite ends: the from-date against
		// expirationDate and the to-date against effectiveDate, so a notice passes when its
		// effective-to-expiration window overlaps the requested range. Example: a range of 1 to 10
		// March keeps a notice effective 25 February to 3 March.
		if (params.getFromEffectiveDate() != null) {
			queryString += " and cn.expirationDate >= ?";
			queryParams.add(params.getFromEffectiveDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		if (params.getToEffectiveDate() != null) {
			queryString += " and cn.effectiveDate <= ?";
			queryParams.add(params.getToEffectiveDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		String[] keywords = params.getKeywords();

		// Each keyword is matched as a lowercase substring of title, summary or keywords, and the
		// three or-groups are joined by or. Values are added field by field, so keywords [Rail,
		// Delay] bind %rail%, %delay% for title, then the same pair for summary, then for
		// keywords: six parameters. A null array element fails at toLowerCase.
		if (keywords != null && keywords.length > 0) {

			queryString += " and ((";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.title) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += ") or (";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.summary) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += ") or (";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.keywords) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += "))";
		}

		// A status, priority or source id of zero is treated like null and adds no filter.
		if (params.getStatusId() != null
				&& !new Long(0).equals(params.getStatusId())) {
			queryString += " and cn.status.id = ? ";
			queryParams.add(params.getStatusId());
			paramTypes.add(Hibernate.LONG);
		}

		if (params.getPriorityId() != null
				&& !new Long(0).equals(params.getPriorityId())) {
			queryString += " and cn.priority.id = ?";
			queryParams.add(params.getPriorityId());
			paramTypes.add(Hibernate.LONG);
		}

		if (params.getSourceId() != null
				&& !new Long(0).equals(params.getSourceId())) {
			queryString += " and cn.source.id = ?";
			queryParams.add(params.getSourceId());
			paramTypes.add(Hibernate.LONG);
		}

		// Keeps notices of the given party role type together with notices that have no party role
		// type.
		if (params.getPrtyroleType() != null
				&& !new Long(0).equals(params.getPrtyroleType())) {
			queryString += "and  (cn.partyRoleType =? or cn.partyRoleType is null)";
			queryParams.add(params.getPrtyroleType());
			paramTypes.add(Hibernate.LONG);
		}
		// Keeps notices linked through Station.changeNotices to at least one requested station.
		// The list opens with the literal '0' ahead of the markers, so ids [4, 9] give "station.id
		// in ( '0' , ?,?)" and bind 4 then 9.
		if (params.getSearchStations() != null
				&& params.getSearchStations().size() != 0) {

			queryString += " and (cn in (select elements(station.changeNotices) from com.evromex.model.geo.Station station where  station.id in ";
			Collection stationParams = new ArrayList();
			Collection stationTypes = new ArrayList();
			String stationBlock = " ( '0' ";
			stationBlock += ", ";

			for (Iterator iterator = params.getSearchStations().iterator(); iterator
					.hasNext();) {
				Long sid = (Long) iterator.next();
				stationBlock += "?";
				queryParams.add(sid);
				paramTypes.add(Hibernate.LONG);
				if (iterator.hasNext()) {
					stationBlock += ",";
				}
			}
			stationBlock += ")";
			queryString += stationBlock;

			queryString += ")";
			queryString += ")";

		}

		// Each credential rollup becomes one parenthesized group starting with 1=1, and the groups
		// are joined by or, so a notice passes when it satisfies any one rollup. Rollup values are
		// added to the shared lists after all earlier filters, matching their position in the
		// text.
		queryString += " and (";

		String organizationalQueryComponent = "";

		Collection<ChangeNoticeSearchParameters.OrganizationCredentialRollup> rollups = params
				.getCredentialRollups();

		for (Iterator<ChangeNoticeSearchParameters.OrganizationCredentialRollup> rollupsIterator = rollups
				.iterator(); rollupsIterator.hasNext();) {
			ChangeNoticeSearchParameters.OrganizationCredentialRollup rollup = rollupsIterator
					.next();

			organizationalQueryComponent += " ( 1=1 ";

			if (rollup.getOrganizationId() != null
					&& rollup.getOrganizationId().size() >= 1) {
				// the owner clause is only added when at least one organization is given
				if (rollup.getOrganizationId() != null) {
					// Example: organization ids [3, 5] produce "cn.owner.id in( ?,?)" and bind 3
					// then 5.
					organizationalQueryComponent += " and cn.owner.id in( ";
					Collection orgIds = rollup.getOrganizationId();
					for (Iterator iterator = orgIds.iterator(); iterator
							.hasNext();) {
						Long id = (Long) iterator.next();

						organizationalQueryComponent += "?";
						queryParams.add(id);
						paramTypes.add(Hibernate.LONG);

						if (iterator.hasNext()) {
							organizationalQueryComponent += ",";
						}
					}
					organizationalQueryComponent += ")";
				}

			}
			// Keeps notices linked through Category.changeNotices to any of the rollup's
			// categories.
			if (rollup.getCategoryIds() != null
					&& rollup.getCategoryIds().size() >= 1) {
				organizationalQueryComponent += " and cn in (select elements(cat.changeNotices) from com.evromex.model.cn.Category cat where cat.id in (";
				Collection CategoryIds = rollup.getCategoryIds();
				for (Iterator iterator = CategoryIds.iterator(); iterator
						.hasNext();) {
					Long id = (Long) iterator.next();

					organizationalQueryComponent += "?";
					queryParams.add(id);
					paramTypes.add(Hibernate.LONG);

					if (iterator.hasNext()) {
						organizationalQueryComponent += ",";
					}
				}
				organizationalQueryComponent += ") )";
			}

			// Keeps notices linked to no station at all, or linked to one of the rollup's
			// stations. Station ids are gathered in stationParams1 and stationTypes1 and added to
			// the shared lists only after the block is built; nothing else is appended in between,
			// so the order still matches the text.
			if (rollup.getStationIds() != null
					&& rollup.getStationIds().size() >= 1) {
				

				organizationalQueryComponent += " and (cn not in (select elements(station.changeNotices) from com.evromex.model.geo.Station station )";
				organizationalQueryComponent += " or (cn in (select elements(station.changeNotices) from com.evromex.model.geo.Station station where  station.id in ";
				Collection stationParams1 = new ArrayList();
				Collection stationTypes1 = new ArrayList();
				String stationBlock1 = " ( '0' ";
				// The size is already at least 1 here, so the comma after '0' is always added.
				if (rollup.getStationIds().size() > 0)
					stationBlock1 += ", ";

				// the station ids are split over several "in" lists of limited length
				int i = 0;
				for (Iterator iterator = rollup.getStationIds().iterator(); iterator
						.hasNext();) {
					// j keeps the position before any reset. When i passes 990 the current list is
					// closed and a new one opened with its own '0', so each list holds at most 991
					// ids plus that literal. The id at position 990 gets no trailing comma because
					// any next id starts a fresh list. Example: 992 ids put 991 in the first list
					// and 1 in a second, joined by "or station.id in".
					int j = i;
					if (i > 990) {
						stationBlock1 += ") or station.id in ('0' ,";
						i = 0;

					}
					Long stationId = (Long) iterator.next();
					stationBlock1 += "?";
					stationParams1.add(stationId);
					stationTypes1.add(Hibernate.LONG);
					if (iterator.hasNext() && j != 990) {
						stationBlock1 += ",";
					}
					i++;
				}
				stationBlock1 += ")";
				organizationalQueryComponent += stationBlock1;

				// Closes the select subquery; the two parentheses added after the parameters close
				// the "(cn in" group and the group opened before "cn not in".
				organizationalQueryComponent += ")";

				queryParams.addAll(stationParams1);
				paramTypes.addAll(stationTypes1);

				organizationalQueryComponent += "))";

			} else
			// with a party role type, only notices not bound to any station
			// are included
			{
				// Without rollup stations, a party role type that is not null limits this rollup
				// to notices linked to no station. Only null is tested here, so a zero value still
				// adds this clause even though the earlier party role filter skipped zero.
				if (params.getPrtyroleType() != null) {
					organizationalQueryComponent += " and (cn not in (select elements(station.changeNotices) from com.evromex.model.geo.Station station ))";
				}
			}
			// Closes the group opened with " ( 1=1 ".
			organizationalQueryComponent += ")";

			if (rollupsIterator.hasNext()) {
				organizationalQueryComponent += " or ";
			}

		}

		// Closes the " and (" opened before the rollup loop.
		queryString += organizationalQueryComponent + ")";
		log.debug("firstResult - " + params.getFirstResult());
		log.debug("maxResults - " + params.getMaxResults());

		Calendar afterTime = Calendar.getInstance();
		// Logged once the query text is built and before searchObjects runs it.
		logger.warn("SESSION ID : " + null + " - CLASS NAME : "
				+ this.getClass().getName() + " - METHOD NAME : "
				+ Thread.currentThread().getStackTrace()[2].getMethodName()
				+ " - LAYER : DAO - RESPONSE TIME : " + afterTime.getTime());

		// Paging and ordering are applied by the inherited searchObjects from firstResult,
		// maxResults and the sort list.
		return this.searchObjects(selectString, queryString, queryParams,
				paramTypes, params.getFirstResult(), params.getMaxResults(),
				params.getSortByList());
	}

	public ChangeNotice getChangeNotice(Long id) throws DataAccessException {
		return (ChangeNotice) this.get(id, ChangeNotice.class);
	}

	/**
	 * Looks up a notice by owner and sequence number, trimming and lowercasing the given number
	 * and comparing it with lower(cn.sequenceNumber), so stored numbers with surrounding spaces
	 * never match. A null sequenceNbr throws NullPointerException. Returns null when nothing
	 * matches, otherwise the first row; with no ordering, which duplicate comes first is left to
	 * the database.
	 */
	public ChangeNotice getChangeNotice(Long orgId, String sequenceNbr)
			throws DataAccessException {

		List<ChangeNotice> changeNotices = find(
				"from ChangeNotice cn where cn.owner.id = ? and lower(cn.sequenceNumber) = ?",
				new Object[] { orgId, sequenceNbr.trim().toLowerCase() },
				new Type[] { Hibernate.LONG, Hibernate.STRING });

		return (changeNotices.isEmpty() ? null : changeNotices.get(0));
	}

	public ChangeNotice saveChangeNotice(ChangeNotice notice)
			throws DataAccessException {
		return (ChangeNotice) save(notice);
	}

	public NoticeTemplate getTemplate(Long id) throws DataAccessException {
		return (NoticeTemplate) get(id, NoticeTemplate.class);
	}

	public NoticeTemplateTranslation getTemplateTranslation(Long id)
			throws DataAccessException {
		return (NoticeTemplateTranslation) get(id,
				NoticeTemplateTranslation.class);
	}

	/**
	 * Save wrappers for reference data; each returns the inherited save result, cast to the entity
	 * type.
	 */
	public Priority savePriority(Priority priority) throws DataAccessException {
		return (Priority) save(priority);
	}

	public Scope saveScope(Scope scope) throws DataAccessException {
		return (Scope) save(scope);
	}

	public Status saveStatus(Status status) throws DataAccessException {
		return (Status) save(status);
	}

	/**
	 * Flushes right after deleting so the delete statement runs now and a Hibernate failure
	 * surfaces here as DataAccessException instead of at some later flush.
	 */
	public void deleteChangeNotice(ChangeNotice notice)
			throws DataAccessException {
		delete(notice);

		try {
			getSession().flush();
		} catch (HibernateException e) {
			throw new DataAccessException(e);
		}
	}

	/**
	 * Builds the same filters as searchChangeNotices from the ChangeNoticeSearchParameters stored
	 * under changeNoticeSearchParams in params, adds an order by clause, binds every parameter on
	 * a Query itself and hands that query, with the rest of params, to the inherited
	 * getPaginatedElements. sortParams supplies sortBy and sortOrder, either of which may be
	 * absent.
	 */
	public List getPaginatedData(AppContext appContext, Map params,
			Map sortParams) throws DAOException {

		String sortBy = (String) sortParams.get("sortBy");
		String sortOrder = (String) sortParams.get("sortOrder");
		ChangeNoticeSearchParameters changeNoticeParams = (ChangeNoticeSearchParameters) params
				.get("changeNoticeSearchParams");
		List queryParams = new ArrayList();
		List paramTypes = new ArrayList();
		List paginatedElements = new ArrayList();
		List sortByList = changeNoticeParams.getSortByList();
		String selectString = "select cn ";

		String queryString = "from com.evromex.model.cn.ChangeNotice cn where 1 = 1 ";

		if (changeNoticeParams.getFromUpdateDate() != null) {
			queryString += " and cn.auditInfo.updateDate >= ? ";
			queryParams.add(changeNoticeParams.getFromUpdateDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		if (changeNoticeParams.getToUpdateDate() != null) {
			queryString += " and cn.auditInfo.updateDate <= ? ";
			queryParams.add(changeNoticeParams.getToUpdateDate());
			paramTypes.add(Hibernate.TIMESTAMP);
		}

		if (changeNoticeParams.getFromEffectiveDate() != null) {
			queryString += " and cn.expirationDate >= ? ";
			queryParams.add(changeNoticeParams.getFromEffectiveDate());

			paramTypes.add(Hibernate.TIMESTAMP);
		}

		if (changeNoticeParams.getToEffectiveDate() != null) {
			queryString += " and cn.effectiveDate <= ? ";

			queryParams.add(changeNoticeParams.getToEffectiveDate());

			paramTypes.add(Hibernate.TIMESTAMP);
		}

		String[] keywords = changeNoticeParams.getKeywords();

		if (keywords != null && keywords.length > 0) {

			queryString += " and ((";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.title) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += ") or (";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.summary) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += ") or (";

			for (int i = 0; i < keywords.length; i++) {
				String keyword = keywords[i];

				queryString += (i > 0 ? " or " : "");

				queryString += " (lower(cn.keywords) like ?) ";
				queryParams.add("%" + keyword.toLowerCase() + "%");
				paramTypes.add(Hibernate.STRING);
			}

			queryString += "))";
		}

		if (changeNoticeParams.getStatusId() != null
				&& !new Long(0).equals(changeNoticeParams.getStatusId())) {
			queryString += " and cn.status.id = ? ";
			queryParams.add(changeNoticeParams.getStatusId());
			paramTypes.add(Hibernate.LONG);
		}

		if (changeNoticeParams.getPriorityId() != null
				&& !new Long(0).equals(changeNoticeParams.getPriorityId())) {
			queryString += " and cn.priority.id = ? ";
			queryParams.add(changeNoticeParams.getPriorityId());
			paramTypes.add(Hibernate.LONG);
		}

		if (changeNoticeParams.getSourceId() != null
				&& !new Long(0).equals(changeNoticeParams.getSourceId())) {
			queryString += " and cn.source.id = ? ";
			queryParams.add(changeNoticeParams.getSourceId());
			paramTypes.add(Hibernate.LONG);
		}

		if (changeNoticeParams.getPrtyroleType() != null
				&& !new Long(0).equals(changeNoticeParams.getPrtyroleType())) {
			queryString += "and  (cn.partyRoleType =? or cn.partyRoleType is null) ";
			queryParams.add(changeNoticeParams.getPrtyroleType());
			paramTypes.add(Hibernate.LONG);
		}

		if (changeNoticeParams.getSearchStations() != null
				&& changeNoticeParams.getSearchStations().size() != 0) {

			queryString += " and (cn in (select elements(station.changeNotices)  from com.evromex.model.geo.Station station where  station.id in ";
			Collection stationParams = new ArrayList();
			Collection stationTypes = new ArrayList();
			String stationBlock = " ( '0' ";
			stationBlock += ", ";

			for (Iterator iterator = changeNoticeParams.getSearchStations()
					.iterator(); iterator.hasNext();) {
				Long sid = (Long) iterator.next();
				stationBlock += "?";
				queryParams.add(sid);
				paramTypes.add(Hibernate.LONG);
				if (iterator.hasNext()) {
					stationBlock += ",";
				}
			}
			stationBlock += ")";
			queryString += stationBlock;

			queryString += ")";
			queryString += ")";

		}

		// Rollup groups are built exactly as in searchChangeNotices: or-joined groups, each an and
		// of owner, category and station conditions, with values appended in text order.
		queryString += " and (";

		String organizationalQueryComponent = "";

		Collection<ChangeNoticeSearchParameters.OrganizationCredentialRollup> rollups = changeNoticeParams
				.getCredentialRollups();

		for (Iterator<ChangeNoticeSearchParameters.OrganizationCredentialRollup> rollupsIterator = rollups
				.iterator(); rollupsIterator.hasNext();) {
			ChangeNoticeSearchParameters.OrganizationCredentialRollup rollup = rollupsIterator
					.next();

			organizationalQueryComponent += " ( 1=1 ";

			if (rollup.getOrganizationId() != null
					&& rollup.getOrganizationId().size() >= 1) {
				// the owner clause is only added when at least one organization is given
				if (rollup.getOrganizationId() != null) {
					organizationalQueryComponent += " and cn.owner.id in( ";
					Collection orgIds = rollup.getOrganizationId();
					for (Iterator iterator = orgIds.iterator(); iterator
							.hasNext();) {
						Long id = (Long) iterator.next();

						organizationalQueryComponent += "?";
						queryParams.add(id);
						paramTypes.add(Hibernate.LONG);

						if (iterator.hasNext()) {
							organizationalQueryComponent += ",";
						}
					}
					organizationalQueryComponent += ")";
				}

			}
			if (rollup.getCategoryIds() != null
					&& rollup.getCategoryIds().size() >= 1) {
				organizationalQueryComponent += " and cn in (select elements(cat.changeNotices) from com.evromex.model.cn.Category cat where cat.id in (";
				Collection CategoryIds = rollup.getCategoryIds();
				for (Iterator iterator = CategoryIds.iterator(); iterator
						.hasNext();) {
					Long id = (Long) iterator.next();

					organizationalQueryComponent += "?";
					queryParams.add(id);
					paramTypes.add(Hibernate.LONG);

					if (iterator.hasNext()) {
						organizationalQueryComponent += ",";
					}
				}
				organizationalQueryComponent += ") )";
			}

			if (rollup.getStationIds() != null
					&& rollup.getStationIds().size() >= 1) {

				organizationalQueryComponent += " and (cn not in (select elements(station.changeNotices) from com.evromex.model.geo.Station station )";
				organizationalQueryComponent += " or (cn in (select elements(station.changeNotices) from com.evromex.model.geo.Station station where  station.id in ";
				Collection stationParams1 = new ArrayList();
				Collection stationTypes1 = new ArrayList();
				String stationBlock1 = " ( '0' ";
				if (rollup.getStationIds().size() > 0)
					stationBlock1 += ", ";

				// the station ids are split over several "in" lists of limited length
				int i = 0;
				for (Iterator iterator = rollup.getStationIds().iterator(); iterator
						.hasNext();) {
					// Same chunking as in searchChangeNotices: at most 991 ids per in list, each
					// list starting with '0'.
					int j = i;
					if (i > 990) {
						stationBlock1 += ") or station.id in ('0' ,";
						i = 0;

					}
					Long stationId = (Long) iterator.next();
					stationBlock1 += "?";
					stationParams1.add(stationId);
					stationTypes1.add(Hibernate.LONG);
					if (iterator.hasNext() && j != 990) {
						stationBlock1 += ",";
					}
					i++;
				}
				stationBlock1 += ")";
				organizationalQueryComponent += stationBlock1;

				organizationalQueryComponent += ")";

				queryParams.addAll(stationParams1);
				paramTypes.addAll(stationTypes1);

				organizationalQueryComponent += "))";
			}
			else
			// with a party role type, only notices not bound to any station
			// are included
			{
				if (changeNoticeParams.getPrtyroleType() != null) {
					organizationalQueryComponent += " and (cn not in (select elements(station.changeNotices) from com.evromex.model.geo.Station station ))";
				}
			}
			organizationalQueryComponent += ")";

			if (rollupsIterator.hasNext()) {
				organizationalQueryComponent += " or ";
			}

		}

		queryString += organizationalQueryComponent + ")";

		// Explicit sortBy and sortOrder from sortParams take precedence; otherwise the sort list
		// from the search parameters is used. effDate and lastUpdatedDate map to cn.effectiveDate
		// and cn.auditInfo.updateDate; any other sortBy is appended after "cn." as given, and
		// sortOrder is appended unchanged.
		if (sortBy != null && !sortBy.trim().equals("") && sortOrder != null
				&& !sortOrder.trim().equals("")) {
			queryString += " order by ";

			if (!sortBy.equals("effDate") && !sortBy.equals("lastUpdatedDate")) {
				queryString += "cn." + sortBy + " " + sortOrder;
			}
			if (sortBy.equals("effDate")) {
				queryString += " cn.effectiveDate " + sortOrder;

			}
			if (sortBy.equals("lastUpdatedDate")) {
				queryString += " cn.auditInfo.updateDate " + sortOrder;

			}

		} else if (sortByList != null && !sortByList.isEmpty()) {
			// Each SortBy entry is appended as its value plus ASC or DESC, comma separated, and
			// cn.title is wrapped in upper() so titles sort without regard to case. Example:
			// cn.title ascending then cn.effectiveDate descending gives "order by  upper(cn.title)
			// ASC  , cn.effectiveDate DESC".
			queryString += " order by ";
			int count = 0;
			boolean isUpdateNeeded = false;
			for (Iterator iterator = sortByList.iterator(); iterator.hasNext();) {
				if (count > 0) {
					queryString += " , ";
				}
				count++;
				AbstractParams.SortBy sortByParam = (AbstractParams.SortBy) iterator
						.next();

				if ("cn.title".equals(sortByParam.getValue())) {
					queryString += " upper(";
					queryString += sortByParam.getValue() + ")"
							+ (sortByParam.sortAscending() ? " ASC " : " DESC ");
				} else {
					queryString += sortByParam.getValue()
							+ (sortByParam.sortAscending() ? " ASC " : " DESC ");
				}
				if (sortByParam.getValue().equals(sortBy)) {
					isUpdateNeeded = true;

				}
			}

		} else if (sortBy != null && !sortBy.trim().equals("")
				&& sortOrder != null && !sortOrder.trim().equals("")) {
			queryString += " order by cn." + sortBy + " " + sortOrder;
		}

		// toArray fills the presized array, so types holds one entry per parameter in the order
		// they were added.
		Type[] types = new Type[paramTypes.size()];
		paramTypes.toArray(types);

		Object[] values = queryParams.toArray();

		Query queryObject = null;
		// A length mismatch is rejected before any session work; both arrays come from lists
		// filled in step, so they match as long as each branch adds one value and one type
		// together.
		if (values != null && types != null && values.length != types.length) {

			throw new IllegalArgumentException(
					"Length of values array must match length of types array");

		}
		try {
			queryObject = getSession().createQuery(
					selectString + queryString);

			// Binds positionally from index 0, matching the order of '?' in the text; a null type
			// falls back to the untyped setParameter.
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					if (types != null && types[i] != null) {
						queryObject.setParameter(i, values[i], types[i]);
					} else {
						queryObject.setParameter(i, values[i]);
					}
				}
			}

		} catch (HibernateException hExc) {
			throw new DataAccessException(hExc);
		}
		log.debug("firstResult - " + changeNoticeParams.getFirstResult());
		log.debug("maxResults - " + changeNoticeParams.getMaxResults());

		// The caller's map is changed by this call: the search parameter entry is removed before
		// the map is passed on.
		if (params.containsKey("changeNoticeSearchParams")) {
			params.remove("changeNoticeSearchParams");
		}
		// Execution and paging happen in the inherited getPaginatedElements, using the prepared
		// query and what remains in params.
		paginatedElements = super.getPaginatedElements(queryObject, params);
		return paginatedElements;
	}
}

/*
 * Maps one directed link between two people, with a friend-request status, to the
 * person_association table, and carries the hooks the OpenJPA runtime calls on a persistent
 * object. Public accessors go through static pcGet/pcSet helpers: when a StateManager is attached
 * they notify it before reading or writing a field, so it can load lazily and record changes; with
 * none attached they read or write the field directly. The runtime addresses the four persistent
 * fields by index (pcInheritedFieldCount plus 0 to 3) in the replace, provide and copy methods.
 * That index order must match pcFieldNames and pcFieldTypes, which the static block registers. The
 * object id is a LongId wrapping entityId.
 */
package org.apache.rave.portal.model;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.rave.model.FriendRequestStatus;
import org.apache.rave.persistence.BasicEntity;

/**
 * The unique constraint allows one row per ordered pair, so A following B and B following A are
 * two distinct rows.
 */
@Entity
@Access(AccessType.FIELD)
@Table(name = "person_association",
        uniqueConstraints = @UniqueConstraint(columnNames = {"follower_id", "followedby_id"})
)
@NamedQueries({
        // The find query matches both ends by username. The delete query removes every row where
        // the given user id is on either side, as a bulk JPQL delete.
        @NamedQuery(name = JpaPersonAssociation.FIND_ASSOCIATION_ITEM_BY_USERNAMES,
                query = "select a from JpaPersonAssociation a where a.follower.username = :" + JpaPersonAssociation.FOLLOWER_USERNAME + " and a.followedby.username = :" + JpaPersonAssociation.FOLLOWEDBY_USERNAME),
        @NamedQuery(name = JpaPersonAssociation.DELETE_ASSOCIATION_ITEMS_BY_USERID,
                query = "delete from JpaPersonAssociation a where a.follower.entityId = :" + JpaPersonAssociation.USERID + " or a.followedby.entityId = :" + JpaPersonAssociation.USERID)
})
public class JpaPersonAssociation implements BasicEntity, PersistenceCapable {
    // Named-parameter names used inside the query strings below; callers must bind values under
    // exactly these names.
    public static final String FOLLOWER_USERNAME = "follower_username";
    public static final String FOLLOWEDBY_USERNAME = "followedby_username";
    public static final String USERID = "userid";
    // Query names that callers pass to createNamedQuery; renaming one here requires changing every
    // lookup.
    public static final String FIND_ASSOCIATION_ITEM_BY_USERNAMES = "PersonAssociation.findAssociationItemByUsernames";
    public static final String DELETE_ASSOCIATION_ITEMS_BY_USERID = "PersonAssociation.deleteAssociationItemsByUserid";

    // With allocationSize 1, each new row takes the next SEQ_COUNT from the "person_association"
    // row of RAVE_PORTAL_SEQUENCES, starting at 1, with no ids reserved in advance.
    @Id
    @Column(name = "entity_id")
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "personAssociationIdGenerator")
    @TableGenerator(
            name = "personAssociationIdGenerator",
            table = "RAVE_PORTAL_SEQUENCES",
            pkColumnName = "SEQ_NAME",
            valueColumnName = "SEQ_COUNT",
            pkColumnValue = "person_association",
            allocationSize = 1,
            initialValue = 1
    )
    private Long entityId;

    // Field index 2 in the runtime's numbering, even though it is declared before followedby.
    @ManyToOne
    @JoinColumn(name = "follower_id", referencedColumnName = "entity_id")
    JpaPerson follower;

    // Field index 1; the indices follow the alphabetical order in pcFieldNames, not declaration
    // order.
    @ManyToOne
    @JoinColumn(name = "followedby_id", referencedColumnName = "entity_id")
    JpaPerson followedby;

    // Stored as the enum constant's name, so renaming a FriendRequestStatus constant breaks
    // existing rows.
    @Basic
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private FriendRequestStatus status;

    @Override
      public Long getEntityId() {
          // Reads through the helper so an attached state manager sees the access first.
          return(pcGetentityId(this));
    }

    @Override
      public void setEntityId(Long entityId) {
          // Writing through the helper lets an attached state manager record the old and new id.
          pcSetentityId(this, entityId);
    }

    public JpaPerson getFollower() {
          return(pcGetfollower(this));
      }

    public void setFollower(JpaPerson follower) {
          pcSetfollower(this, follower);
      }

    public JpaPerson getFollowedby() {
          return(pcGetfollowedby(this));
      }

    public void setFollowedby(JpaPerson followedby) {
          pcSetfollowedby(this, followedby);
      }

    public FriendRequestStatus getStatus() {
          return(pcGetstatus(this));
      }

    public void setStatus(FriendRequestStatus status) {
          pcSetstatus(this, status);
      }

    // Compares only entityId, so two unsaved associations, both with null ids, compare equal
    // regardless of their people or status.
    @Override
      public boolean equals(Object o) {
          if (this == o) return true;
          if (o == null || getClass() != o.getClass()) return false;

          JpaPersonAssociation that = (JpaPersonAssociation) o;

          if (pcGetentityId(this) != null ? !pcGetentityId(this).equals(pcGetentityId(that)) : pcGetentityId(that) != null) return false;

          return true;
      }

  // Returns 0 for a null id, consistent with equals treating all null-id instances alike.
  @Override
      public int hashCode() {
          return pcGetentityId(this) != null ? pcGetentityId(this).hashCode() : 0;
      }
      // Field index 0. accessingField gives the state manager a chance to load the value before
      // the raw field is returned.
      private static final Long pcGetentityId(JpaPersonAssociation me) {
            if (me.pcStateManager == null) return me.entityId;
            me.pcStateManager.accessingField(JpaPersonAssociation.pcInheritedFieldCount + 0);
            return me.entityId;
          }
// With no state manager this is a plain assignment. Otherwise the manager receives both the
// current and the new value and performs the write itself through pcReplaceField.
private static final void pcSetentityId(JpaPersonAssociation me, Long entityId) {
            if (me.pcStateManager == null) {
              me.entityId = entityId;
      return;
            }
      me.pcStateManager.settingObjectField(me, JpaPersonAssociation.pcInheritedFieldCount + 0, me.entityId, entityId, StateManager.SET_USER);
          }
      // Package-private, unlike the entityId and status helpers, so code in this package can reach
      // the relation through the same tracked path.
      static final JpaPerson pcGetfollowedby(JpaPersonAssociation me) {
            if (me.pcStateManager == null) return me.followedby;
            me.pcStateManager.accessingField(JpaPersonAssociation.pcInheritedFieldCount + 1);
            return me.followedby;
          }
static final void pcSetfollowedby(JpaPersonAssociation me, JpaPerson followedby) {
            if (me.pcStateManager == null) {
              me.followedby = followedby;
      return;
            }
      me.pcStateManager.settingObjectField(me, JpaPersonAssociation.pcInheritedFieldCount + 1, me.followedby, followedby, StateManager.SET_USER);
          }
      // Index 2 here must stay equal to case 2 in pcReplaceField, pcProvideField and pcCopyField.
      static final JpaPerson pcGetfollower(JpaPersonAssociation me) {
            if (me.pcStateManager == null) return me.follower;
            me.pcStateManager.accessingField(JpaPersonAssociation.pcInheritedFieldCount + 2);
            return me.follower;
          }
static final void pcSetfollower(JpaPersonAssociation me, JpaPerson follower) {
            if (me.pcStateManager == null) {
              me.follower = follower;
      return;
            }
      me.pcStateManager.settingObjectField(me, JpaPersonAssociation.pcInheritedFieldCount + 2, me.follower, follower, StateManager.SET_USER);
          }
      // Index 3, the last of the four counted by pcGetManagedFieldCount.
      private static final FriendRequestStatus pcGetstatus(JpaPersonAssociation me) {
            if (me.pcStateManager == null) return me.status;
            me.pcStateManager.accessingField(JpaPersonAssociation.pcInheritedFieldCount + 3);
            return me.status;
          }
private static final void pcSetstatus(JpaPersonAssociation me, FriendRequestStatus status) {
            if (me.pcStateManager == null) {
              me.status = status;
      return;
            }
      me.pcStateManager.settingObjectField(me, JpaPersonAssociation.pcInheritedFieldCount + 3, me.status, status, StateManager.SET_USER);
          }

    public int pcGetEnhancementContractVersion() {
        return(1468245);
    }

    // Turns a missing class into NoClassDefFoundError, an unchecked error, so the static
    // initializers that call this need no checked-exception handling.
    static Class loadClass(String className) {
        try {
            return(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Resets all four persistent fields to null and leaves pcStateManager and pcDetachedState
    // untouched.
    protected void pcClearFields() {
        this.entityId = null;
        this.followedby = null;
        this.follower = null;
        this.status = null;
    }

    // Used by the runtime with a template instance to create a managed copy: it attaches the given
    // state manager, then fills entityId from the id.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
        JpaPersonAssociation association = new JpaPersonAssociation();

        if (clearFields) {
            association.pcClearFields();
        }

        association.pcStateManager = stateManager;
        // objectId must be a LongId; any other id type fails with ClassCastException.
        association.pcCopyKeyFieldsFromObjectId(objectId);
        return(association);
    }

    // Same as above, but entityId stays as cleared or default, for callers that set the key later.
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        JpaPersonAssociation association = new JpaPersonAssociation();

        if (clearFields) {
            association.pcClearFields();
        }

        association.pcStateManager = stateManager;
        return(association);
    }

    // Must equal the number of switch cases and the length of pcFieldNames, pcFieldTypes and
    // pcFieldFlags.
    protected static int pcGetManagedFieldCount() {
        return(4);
    }

    // The state manager supplies the value to store. For example, with pcInheritedFieldCount 0,
    // index 3 sets status.
    public void pcReplaceField(int fieldIndex) {
        // Indices are absolute across the class hierarchy. Subtracting the inherited count yields
        // this class's local slot, and a negative result means the index belongs to a superclass.
        int relativeIndex = fieldIndex - pcInheritedFieldCount;

        if (relativeIndex < 0) {
            throw(new IllegalArgumentException());
        }
        else {
            switch (relativeIndex) {
                case 0:
                    this.entityId = (Long)this.pcStateManager.replaceObjectField(this, fieldIndex);
                    return;

                case 1:
                    this.followedby = (JpaPerson)this.pcStateManager.replaceObjectField(this, fieldIndex);
                    return;

                case 2:
                    this.follower = (JpaPerson)this.pcStateManager.replaceObjectField(this, fieldIndex);
                    return;

                case 3:
                    this.status = (FriendRequestStatus)this.pcStateManager.replaceObjectField(this, fieldIndex);
                    return;

                default:
                    throw(new IllegalArgumentException());
            }
        }
    }

    // Applies pcReplaceField in array order and stops at the first invalid index, leaving earlier
    // fields already replaced.
    public void pcReplaceFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; ++i) {
            this.pcReplaceField(fieldIndices[i]);
        }
    }

    // The reverse of pcReplaceField: hands the current raw field value to the state manager
    // without triggering accessingField.
    public void pcProvideField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;

        if (relativeIndex < 0) {
            throw(new IllegalArgumentException());
        }
        else {
            switch (relativeIndex) {
                case 0:
                    this.pcStateManager.providedObjectField(this, fieldIndex, this.entityId);
                    return;

                case 1:
                    this.pcStateManager.providedObjectField(this, fieldIndex, this.followedby);
                    return;

                case 2:
                    this.pcStateManager.providedObjectField(this, fieldIndex, this.follower);
                    return;

                case 3:
                    this.pcStateManager.providedObjectField(this, fieldIndex, this.status);
                    return;

                default:
                    throw(new IllegalArgumentException());
            }
        }
    }

    public void pcProvideFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; ++i) {
            this.pcProvideField(fieldIndices[i]);
        }
    }

    // Copies raw values with no state-manager notification; only pcCopyFields calls it, after
    // checking both objects share one manager.
    protected void pcCopyField(JpaPersonAssociation other, int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;

        if (relativeIndex < 0) {
            throw(new IllegalArgumentException());
        }
        else {
            switch (relativeIndex) {
                case 0:
                    this.entityId = other.entityId;
                    return;

                case 1:
                    this.followedby = other.followedby;
                    return;

                case 2:
                    this.follower = other.follower;
                    return;

                case 3:
                    this.status = other.status;
                    return;

                default:
                    throw(new IllegalArgumentException());
            }
        }
    }

    // source must be a JpaPersonAssociation, or the cast throws.
    public void pcCopyFields(Object source, int[] fieldIndices) {
        JpaPersonAssociation other = (JpaPersonAssociation)source;

        // Copying is allowed only between instances managed by the same non-null state manager; a
        // mismatch is checked first, so two unmanaged objects reach the IllegalStateException
        // branch.
        if (other.pcStateManager != this.pcStateManager) {
            throw(new IllegalArgumentException());
        }
        else if (this.pcStateManager == null) {
            throw(new IllegalStateException());
        }
        else {
            for (int i = 0; i < fieldIndices.length; ++i) {
                this.pcCopyField(other, fieldIndices[i]);
            }
        }
    }

    public Object pcGetGenericContext() {
        return(this.pcStateManager == null ? null : this.pcStateManager.getGenericContext());
    }

    public Object pcFetchObjectId() {
        return(this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId());
    }

    public boolean pcIsDeleted() {
        return(this.pcStateManager == null ? false : this.pcStateManager.isDeleted());
    }

    // An unmanaged instance always reports clean.
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return(false);
        }
        else {
            // Lets the runtime compare fields for changes made without the setters before the
            // dirty flag is read.
            RedefinitionHelper.dirtyCheck(this.pcStateManager);
            return(this.pcStateManager.isDirty());
        }
    }

    public boolean pcIsNew() {
        return(this.pcStateManager == null ? false : this.pcStateManager.isNew());
    }

    public boolean pcIsPersistent() {
        return(this.pcStateManager == null ? false : this.pcStateManager.isPersistent());
    }

    public boolean pcIsTransactional() {
        return(this.pcStateManager == null ? false : this.pcStateManager.isTransactional());
    }

    public boolean pcSerializing() {
        return(this.pcStateManager == null ? false : this.pcStateManager.serializing());
    }

    public void pcDirty(String fieldName) {
        if (this.pcStateManager != null) {
            this.pcStateManager.dirty(fieldName);
        }
    }

    public StateManager pcGetStateManager() {
        return(this.pcStateManager);
    }

    public Object pcGetVersion() {
        return(this.pcStateManager == null ? null : this.pcStateManager.getVersion());
    }

    // An existing manager decides the replacement and may return itself or another. Only an
    // unmanaged instance takes the argument directly.
    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
        }
        else {
            this.pcStateManager = stateManager;
        }
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
        throw(new InternalException());
    }

    public void pcCopyKeyFieldsToObjectId(Object objectId) {
        throw(new InternalException());
    }

    // Feeds the id's long value to the consumer as field 0 instead of writing entityId directly.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
        LongId id = (LongId)objectId;
        consumer.storeObjectField(0 + pcInheritedFieldCount, new Long(id.getId()));
    }

    // Writes the key straight into the field, bypassing the state manager; pcNewInstance uses it
    // right after attaching one.
    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
        LongId id = (LongId)objectId;
        this.entityId = new Long(id.getId());
    }

    // key must be a String, or the cast throws. The class reference is cached in
    // jpaPersonAssociationClass after the first lookup.
    public Object pcNewObjectIdInstance(Object key) {
        return(new LongId(jpaPersonAssociationClass == null ? (jpaPersonAssociationClass = loadClass("org.apache.rave.portal.model.JpaPersonAssociation")) : jpaPersonAssociationClass, (String)key));
    }

    // Builds the id from the current entityId, which may still be null before the generator has
    // assigned one.
    public Object pcNewObjectIdInstance() {
        return(new LongId(jpaPersonAssociationClass == null ? (jpaPersonAssociationClass = loadClass("org.apache.rave.portal.model.JpaPersonAssociation")) : jpaPersonAssociationClass, this.entityId));
    }

    // Zero because pcPCSuperclass is null, so local slot numbers equal absolute field indices.
    private static int pcInheritedFieldCount = 0;
    // Entries are in index order: position i names the field handled by case i in the switch
    // methods.
    private static String[] pcFieldNames = new String[]{"entityId", "followedby", "follower", "status"};
    // Class references are looked up on first use and cached in the static fields declared below
    private static Class[] pcFieldTypes = new Class[]{
            JpaPersonAssociation.longClass == null ? (JpaPersonAssociation.longClass = loadClass("java.lang.Long")) : JpaPersonAssociation.longClass,
            JpaPersonAssociation.jpaPersonClass == null ? (JpaPersonAssociation.jpaPersonClass = loadClass("org.apache.rave.portal.model.JpaPerson")) : JpaPersonAssociation.jpaPersonClass,
            JpaPersonAssociation.jpaPersonClass == null ? (JpaPersonAssociation.jpaPersonClass = loadClass("org.apache.rave.portal.model.JpaPerson")) : JpaPersonAssociation.jpaPersonClass,
            JpaPersonAssociation.friendRequestStatusClass == null ? (JpaPersonAssociation.friendRequestStatusClass = loadClass("org.apache.rave.model.FriendRequestStatus")) : JpaPersonAssociation.friendRequestStatusClass};
    // One flag byte per field in the same index order; its length must track pcFieldNames.
    private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26};
    private static Class pcPCSuperclass = null;
    // Transient, so serialization drops the manager and a deserialized copy starts unmanaged.
    protected transient StateManager pcStateManager;
    static Class longClass;
    static Class jpaPersonClass;
    static Class friendRequestStatusClass;
    static Class jpaPersonAssociationClass;

    static {
        // Runs after the static field initializers above, so the name, type and flag arrays are
        // already filled when registered. Moving this block above them would register nulls. The
        // new instance serves as the registry's template for pcNewInstance.
        PCRegistry.register(jpaPersonAssociationClass == null ? (jpaPersonAssociationClass = loadClass("org.apache.rave.portal.model.JpaPersonAssociation")) : jpaPersonAssociationClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JpaPersonAssociation", new JpaPersonAssociation());
    }
    private transient Object pcDetachedState;

    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            return(this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE);
        }
        else {
            // Unmanaged case: an explicit detached-state object other than DESERIALIZED means
            // detached. Otherwise a non-null entityId counts as detached, and with no id the
            // answer is null (unknown), since pcisDetachedStateDefinitive returns false.
            return(this.pcGetDetachedState() == null || this.pcGetDetachedState() == PersistenceCapable.DESERIALIZED ? (this.entityId != null ? Boolean.TRUE : (!this.pcisDetachedStateDefinitive() ? null : Boolean.FALSE)) : Boolean.TRUE);
        }
    }

    private boolean pcisDetachedStateDefinitive() {
        return(false);
    }

    public Object pcGetDetachedState() {
        return(this.pcDetachedState);
    }

    public void pcSetDetachedState(Object detachedState) {
        this.pcDetachedState = detachedState;
    }
}
